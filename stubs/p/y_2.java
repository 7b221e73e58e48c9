// Stand-in for an unidentified obfuscated library internal (the argument of r_2.b).
package p;

public class y_2 {
}
