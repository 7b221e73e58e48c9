// Stand-in for androidx.core's IntentSanitizer (core 1.9+, whose resources Debian's aapt cannot take): only the members this project calls.
package androidx.core.content;

import android.content.ComponentName;
import android.content.Intent;

import androidx.core.util.Consumer;

import java.util.HashSet;
import java.util.Set;

/**
 * Copies an intent keeping only its component (if allowed), an allowed action and the allowed
 * categories; every dropped part is reported to the penalty consumer.
 */
public class IntentSanitizer {
    private final boolean anyComponent;
    private final Set<String> actions;
    private final Set<String> categories;

    private IntentSanitizer(Builder builder) {
        this.anyComponent = builder.anyComponent;
        this.actions = builder.actions;
        this.categories = builder.categories;
    }

    public Intent sanitize(Intent in, Consumer<String> penalty) {
        Intent out = new Intent();
        ComponentName component = in.getComponent();
        if (component != null) {
            if (anyComponent) {
                out.setComponent(component);
            } else {
                penalty.accept("Component is not allowed: " + component);
            }
        }
        String action = in.getAction();
        if (action != null) {
            if (actions.contains(action)) {
                out.setAction(action);
            } else {
                penalty.accept("Action is not allowed: " + action);
            }
        }
        if (in.getCategories() != null) {
            for (String category : in.getCategories()) {
                if (categories.contains(category)) {
                    out.addCategory(category);
                } else {
                    penalty.accept("Category is not allowed: " + category);
                }
            }
        }
        // Data, extras and flags are never copied here, because this stub's builder has no way to
        // allow them. The androidx builder can allow them with allowData, allowExtra and
        // allowFlags, and it can allow single components or packages, where this stub allows any
        // component or none.
        if (in.getData() != null) {
            penalty.accept("Data is not allowed: " + in.getData());
        }
        if (in.getExtras() != null && !in.getExtras().isEmpty()) {
            penalty.accept("Extras are not allowed: " + in.getExtras().keySet());
        }
        if (in.getFlags() != 0) {
            penalty.accept("Flags are not allowed: " + Integer.toHexString(in.getFlags()));
        }
        return out;
    }

    public static final class Builder {
        private boolean anyComponent;
        private final Set<String> actions = new HashSet<>();
        private final Set<String> categories = new HashSet<>();

        public Builder allowAnyComponent() {
            anyComponent = true;
            return this;
        }

        public Builder allowAction(String action) {
            actions.add(action);
            return this;
        }

        public Builder allowCategory(String category) {
            categories.add(category);
            return this;
        }

        public IntentSanitizer build() {
            return new IntentSanitizer(this);
        }
    }
}
