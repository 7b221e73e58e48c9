// Stand-in for the closed Facebook Audience Network media view: only the type this project names.
package com.facebook.ads;

/**
 * Unlike the real MediaView, this is not a view.
 */
public class MediaView {
}
