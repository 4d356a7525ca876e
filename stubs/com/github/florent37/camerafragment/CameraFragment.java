// Stand-in for CameraFragment (com.github.florent37.camerafragment): the code only holds a field of
// this type, so it is a plain Fragment.
package com.github.florent37.camerafragment;

import androidx.fragment.app.Fragment;

public class CameraFragment extends Fragment {
}
