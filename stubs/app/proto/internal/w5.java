// Stand-in for the Google Mobile Ads RewardItem: the reward's type and amount.
package app.proto.internal;

public final class w5 {
    public final String type;
    public final int amount;

    public w5(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }
}
