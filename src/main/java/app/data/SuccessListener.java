/*
 * Single-method callback that hands one String result to its implementer.
 */
package app.data;

public interface SuccessListener {
    void onSuccess(String result);
}
