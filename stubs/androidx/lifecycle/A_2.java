// Stand-in for androidx.lifecycle.MediatorLiveData.Source (the library is not here): a source live data a
// and the observer b that gets its values while the mediator is active.
package androidx.lifecycle;

public class A_2 implements Observer {
    public final B_2 a;
    public final Observer b;

    public A_2(B_2 a, Observer b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void onChanged(Object value) {
        b.onChanged(value);
    }
}
