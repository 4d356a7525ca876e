// Stand-in for support-v4's Fragment, which ARouter 1.5.2 checks fragment routes against: an androidx Fragment.
package android.support.v4.app;

public class Fragment extends androidx.fragment.app.Fragment {
}
