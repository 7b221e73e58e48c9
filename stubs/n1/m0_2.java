// Stand-in for the Mobile Ads SDK's client singleton holder: only the member this project reads.
package n1;

public final class m0_2 {
    public static final m0_2 b = new m0_2();

    private m0_2() {
    }
}
