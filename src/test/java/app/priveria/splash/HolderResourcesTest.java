/*
 * Reflects over the static int fields of eight holder classes and looks up each value in the
 * application's Resources. Each lookup must return an entry name equal to the field name, a type
 * name equal to the one paired with the holder, and the app's package. The checked fields are
 * counted, and the total is pinned at 325, so adding or removing a field breaks the test until
 * that number changes.
 */
package app.priveria.splash;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Every number that the holder classes hard-code names the resource of the same name and type. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HolderResourcesTest {

    @Test
    public void eachHolderIdResolvesToItsOwnResource() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // Each row pairs a holder class with the resource type name that all its fields must
        // resolve to.
        Object[][] holders = {
            {IdRes.class, "id"}, {StringRes.class, "string"}, {LayoutRes.class, "layout"},
            {DrawableRes.class, "drawable"}, {ColorRes.class, "color"}, {MenuRes.class, "menu"},
            {AnimRes.class, "anim"}, {XmlRes.class, "xml"},
        };
        int checked = 0;
        for (Object[] holder : holders) {
            for (Field field : ((Class<?>) holder[0]).getDeclaredFields()) {
                // Instance fields and non-int statics are not resource ids, so they are skipped
                // and not counted.
                if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class) continue;
                // getInt(null) is valid only because the filter above has kept static fields
                // alone.
                int id = field.getInt(null);
                String where = ((Class<?>) holder[0]).getSimpleName() + "." + field.getName();
                // The holder and field name are passed as the assertion message, so a failure
                // names the exact constant.
                assertEquals(where, field.getName(), res.getResourceEntryName(id));
                assertEquals(where, holder[1], res.getResourceTypeName(id));
                assertEquals(where, "com.priveria.core", res.getResourcePackageName(id));
                checked++;
            }
        }
        assertEquals(325, checked);
    }
}
