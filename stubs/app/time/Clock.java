// Stand-in for a closed data-transport SDK internal (its clock): only what this project uses.
package app.time;

public interface Clock {
    long getTime();
}
