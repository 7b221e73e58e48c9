// Stand-in for a closed Google Mobile Ads SDK internal (the session a SessionHolder keeps): no members called.
package app.session;

public class Session {
}
