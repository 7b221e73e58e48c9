/*
 * Managed component with no behavior of its own; initialize() marks it ready immediately.
 */
package app.analytics;

public final class NoopComponent extends ManagedComponent {
   public NoopComponent(AppRuntime runtime) {
      super(runtime);
   }

   @Override
   public final boolean isDeferred() {
      return false;
   }
}
