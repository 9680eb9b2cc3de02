// Stand-in for AndroidX Fragment's menu provider: on a menu change it has its fragment host (a) prepare the options menu (s()).
package androidx.fragment.app;

public class A_2 {
    public final Host a;

    public A_2(Host a) {
        this.a = a;
    }

    public interface Host {
        void s();
    }
}
