/*
 * Holds one Session, fixed when the holder is constructed.
 */
package app.session;

public final class SessionHolder {
   public final Session session;

   public SessionHolder(Session session) {
      this.session = session;
   }
}
