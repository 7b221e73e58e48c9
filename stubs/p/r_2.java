// Stand-in for an unidentified obfuscated library internal (a role that makes a q_2 from a y_2).
package p;

public interface r_2 {
    q_2 b(y_2 factory);
}
