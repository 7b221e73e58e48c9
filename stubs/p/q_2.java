// Stand-in for an unidentified obfuscated library internal (the value the role r_2 hands out).
package p;

public interface q_2 {
}
