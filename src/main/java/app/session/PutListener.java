package app.session;

public final class PutListener implements c.a.c.a_2.a_3 {
    @Override
    public void a(Object... args) {
        // Being put down leaves an empty name rather than null.
        GameSession.carrierName = "";
    }
}
