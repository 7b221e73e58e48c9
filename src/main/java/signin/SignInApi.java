/*
 * Static holder that, when the class loads, builds the shared ClientBuilder and the i_2 API object
 * named "SignIn.API", keyed by a new h_2.
 */
package signin;

import clients.ClientBuilder;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.h_2;
import com.google.android.gms.common.api.i_2;

public abstract class SignInApi {
    public static final ClientBuilder CLIENT_BUILDER;
    public static final i_2 API;

    static {
        h_2 key = new h_2();
        CLIENT_BUILDER = new ClientBuilder(3);
        new Scope(1, "profile");
        new Scope(1, "email");
        API = new i_2("SignIn.API", CLIENT_BUILDER, key);
    }
}
