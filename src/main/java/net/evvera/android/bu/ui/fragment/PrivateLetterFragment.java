package net.evvera.android.bu.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * Private-letter page of the message screen. MessageFragment keeps an instance, but its pager
 * shows the IM library's conversation list in that place, so this page has no view of its own.
 */
public class PrivateLetterFragment extends Fragment {

    public PrivateLetterFragment() {
    }
}
