/*
 * Builds the settings screen through view binding and hooks its save button to a click dispatcher
 * built with code 3 and this fragment. A save closes the screen by popping the navigation back
 * stack and asks for a fade-in/fade-out transition. The binding is held only between onCreateView
 * and onDestroyView.
 */
package com.example.egepie.ui.setts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.example.egepie.databinding.FragmentSettsBinding;
import com.example.egepie.ui.auth.ClickDispatcher;

public class SettsFragment extends Fragment {

    private FragmentSettsBinding binding;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        SettsViewModel settsViewModel =
                new ViewModelProvider(this).get(SettsViewModel.class);
        // Inflated without attaching to container, as Fragment.onCreateView requires; the fragment
        // manager adds the root itself.
        binding = FragmentSettsBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        binding.buttonSaveSettings.setOnClickListener(new ClickDispatcher(3, this));
        return root;
    }

    /**
     * Public static entry point that forwards to the private save handler, so code outside this
     * class can reach it with just the fragment.
     */
    public static void onSaveClicked(SettsFragment fragment, View v) {
        fragment.onSaveClicked(v);
    }

    private void onSaveClicked(View v) {
            // Popping the back stack returns to the previous destination.
            NavHostFragment.findNavController(this).popBackStack();
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed view hierarchy be collected while the fragment
        // instance lives on.
        binding = null;
    }
}
