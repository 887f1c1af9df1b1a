/*
 * Builds its own FrameLayout container in code and, on first creation, places the list fragment in
 * it through the child fragment manager, passing on this fragment's arguments.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.com.elrotor.mobile.xhnmedia.R;

/**
 * The witness personal page as a fragment (written from WitnessDetailPersonalFragment, which extends it and overrides
 * onTopLeftBtnClicked): the works list (WitnessPersonalListFragment) of the "uid" or "status" in its arguments. Its
 * top-left button closes the page.
 */
public class WitnessPersonalHomeFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The child transaction below targets the id content_view; without it the replace would
        // have no container.
        FrameLayout layout = new FrameLayout(inflater.getContext());
        layout.setId(R.id.content_view);
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Only on first creation; after that the child fragment manager restores the list.
        if (savedInstanceState == null) {
            WitnessPersonalListFragment list = new WitnessPersonalListFragment();
            // The same arguments are passed on, null if none were set.
            list.setArguments(getArguments());
            getChildFragmentManager().beginTransaction().replace(R.id.content_view, list).commit();
        }
    }

    public void onTopLeftBtnClicked() {
        // Finishes the hosting activity; requireActivity throws IllegalStateException if the
        // fragment is not attached.
        requireActivity().finish();
    }
}
