// Stand-in for the Firebase Realtime Database DatabaseError: why a read failed.
package j.e.c.i;

public class b {
    private final String message;

    public b(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
