/*
 * Shows the points rating as scrolling lists fed by a RatingViewModel. onCreateView builds the
 * views and adapters, subscribes applyUsers to the view model's user list and starts a first load.
 * The pull-to-refresh gesture and a handler task that repeats every four seconds while the
 * fragment is resumed both trigger further loads. Each delivered list is sorted by points and
 * split into three groups for the adapters. The Lottie views are looked up in onCreateView, so the
 * later lifecycle methods rely on it having run first.
 */
package com.example.egepie.ui.rating;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.example.egepie.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RatingFragment extends Fragment {

    private RatingAdapter top5Adapter, workersAdapter, lazyAdapter;
    private RatingViewModel viewModel;
    private SwipeRefreshLayout swipeRefresh;
    private LottieAnimationView lottieFire, lottieCode;

    // Обработчик для авто-обновления
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reschedules itself after each load request, so loads repeat every 4000 ms until onPause
     * removes it; onResume posts it again to restart the cycle.
     */
    private final Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            viewModel.loadRatingFromServer(getContext());
            handler.postDelayed(this, 4000); // 4с
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_rating, container, false);

        RecyclerView rvTop5 = root.findViewById(R.id.recyclerTop5);
        RecyclerView rvWorkers = root.findViewById(R.id.recyclerWorkers);
        swipeRefresh = root.findViewById(R.id.swipeRefreshLayout);
        lottieFire = root.findViewById(R.id.lottieFire);
        lottieCode = root.findViewById(R.id.lottieWork);
        lottieFire.setVisibility(View.VISIBLE);
        lottieCode.setVisibility(View.VISIBLE);

        lottieFire.setRenderMode(RenderMode.HARDWARE);
        lottieCode.setRenderMode(RenderMode.HARDWARE);

        rvTop5.setLayoutManager(new LinearLayoutManager(getContext()));
        rvWorkers.setLayoutManager(new LinearLayoutManager(getContext()));

        top5Adapter = new RatingAdapter(1);
        workersAdapter = new RatingAdapter(2);
        lazyAdapter = new RatingAdapter(0);

        rvTop5.setAdapter(top5Adapter);
        rvWorkers.setAdapter(workersAdapter);

        // Scoped to this fragment, so the same view model and its last list survive configuration
        // changes.
        viewModel = new ViewModelProvider(this).get(RatingViewModel.class);
        viewModel.getUsers().observe(getViewLifecycleOwner(), this::applyUsers);

        swipeRefresh.setOnRefreshListener(this::reloadRating);
        // Shows the spinner until a list arrives in applyUsers.
        swipeRefresh.setRefreshing(true);

        viewModel.loadRatingFromServer(getContext());
        return root;
    }

    private void applyUsers(List<UserRating> list) {
        // Copies the list so sorting does not reorder the list held by the LiveData.
        List<UserRating> all = new ArrayList<>(list);

        // сортировка по убыванию очков
        Collections.sort(all, (u1, u2) -> {
            // Comparing u2 to u1 gives descending order, and Integer.compare cannot overflow the
            // way a subtraction could; equal points keep their received order because
            // Collections.sort is stable.
            return Integer.compare(u2.points, u1.points);
        });

        List<UserRating> top5 = new ArrayList<>(), workers = new ArrayList<>(), lazy = new ArrayList<>();
        // After sorting, the first eight users go to the top list whatever their points, and the
        // rest split by points; e.g. with ten users, a ninth with 5 points goes to workers and a
        // tenth with 0 goes to lazy, as would any negative score.
        for (int i = 0; i < all.size(); i++) {
            UserRating u = all.get(i);
            if (i < 8)
                top5.add(u);
            else {
                if (u.points > 0)
                    workers.add(u);
                else
                    lazy.add(u);
            }
        }
        top5Adapter.setUsers(top5);
        workersAdapter.setUsers(workers);
        lazyAdapter.setUsers(lazy);
        // Any delivered list ends the refresh spinner, including the empty initial value the
        // LiveData holds.
        swipeRefresh.setRefreshing(false);
    }


    private void reloadRating() {
        viewModel.loadRatingFromServer(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        lottieFire.pauseAnimation();
        lottieCode.pauseAnimation();
        handler.removeCallbacks(updateTask); // перестаем обновлять при уходе
    }
    @Override
    public void onResume() {
        super.onResume();
        lottieFire.resumeAnimation();
        lottieCode.resumeAnimation();
        handler.post(updateTask); // запускаем авто-обновление
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Playback starts here, after onCreateView has assigned both animation views.
        lottieFire.playAnimation();
        lottieCode.playAnimation();
    }



}
