// Stand-in for a closed Play Core internal (an executor choice by kind).
package y;

public class d {
    public final int kind;

    public d(int kind) {
        this.kind = kind;
    }
}
