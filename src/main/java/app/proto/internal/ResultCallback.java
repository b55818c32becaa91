package app.proto.internal;

public interface ResultCallback {
    void onEvent(Event event);
}
