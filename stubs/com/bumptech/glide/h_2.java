// Stand-in for Glide's private GlideExperiments.Builder state: the experiments map a.
package com.bumptech.glide;

import java.util.HashMap;
import java.util.Map;

public class h_2 {
    public final Map<Class<?>, Object> a = new HashMap<>();
}
