// Stand-in for a closed Play Core internal (a provider of a component).
package s0;

public interface b_2 {
    Object get();
}
