/*
 * Displays ranked users in a RecyclerView. setUsers swaps the backing list, onCreateViewHolder
 * inflates a row binding that ViewHolder keeps, and onBindViewHolder fills it with name, class,
 * points and avatar and attaches a fresh click listener carrying that row's user. onItemClicked
 * starts the details screen with that user. Avatars maps avatar names from the server and
 * preferences to drawables.
 */
package com.example.egepie.ui.rating;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.egepie.R;
import com.example.egepie.databinding.ItemRatingBinding;
import com.example.egepie.ui.home.DispatchClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One of RatingFragment's lists of users (item_rating rows); a tap opens UserDetailsActivity.
 */
public class RatingAdapter extends RecyclerView.Adapter<RatingAdapter.ViewHolder> {

    // Which list this is, as RatingFragment makes them: 1 top list, 2 workers, 0 lazy.
    private final int listType;
    /**
     * Starts empty, so getItemCount is 0 before the first setUsers.
     */
    private List<UserRating> users = new ArrayList<>();

    public RatingAdapter(int listType) {
        this.listType = listType;
    }

    /**
     * Keeps the given list and redraws every row.
     */
    public void setUsers(List<UserRating> users) {
        // The list is kept by reference, so later changes the caller makes to it show only after
        // another notify.
        this.users = users;
        // Rebinds every row without item animations, since no per-item change is known.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemRatingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserRating user = users.get(position);
        // First and last name are joined with a space; the points text for 42 reads "42 очков".
        holder.binding.tvName.setText(user.firstName + " " + user.lastName);
        holder.binding.tvClass.setText(user.userClass);
        holder.binding.tvPoints.setText(user.points + " очков");
        holder.binding.ivAvatar.setImageResource(Avatars.get(user.avatar_name));
        // Set on every bind because holders are recycled; a listener from an earlier bind would
        // otherwise open the wrong user.
        holder.itemView.setOnClickListener(new DispatchClickListener(holder, 1, user));
    }

    public static void onItemClicked(ViewHolder holder, UserRating user, View v) {
        Intent intent = new Intent(v.getContext(), UserDetailsActivity.class);
        // The user travels as an extra, so UserRating must be Serializable or Parcelable for
        // putExtra to accept it.
        intent.putExtra(UserDetailsActivity.EXTRA_USER, user);
        v.getContext().startActivity(intent);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemRatingBinding binding;

        public ViewHolder(@NonNull ItemRatingBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Avatar name (as the server and prefs hold it) to its drawable; unknown names get the cube.
     */
    public static class Avatars {
        /**
         * Filled once by the static block, when Avatars is first used.
         */
        private static final Map<String, Integer> IDS = new HashMap<>();

        static {
            IDS.put("cube", R.drawable.cube);
            IDS.put("avatar_2", R.drawable.avatar_2);
            IDS.put("avatar_3", R.drawable.avatar_3);
            IDS.put("avatar_4", R.drawable.avatar_4);
            IDS.put("avatar_5", R.drawable.avatar_5);
            IDS.put("avatar_6", R.drawable.avatar_6);
            IDS.put("avatar_7", R.drawable.avatar_7);
            IDS.put("avatar_8", R.drawable.avatar_8);
            IDS.put("avatar_9", R.drawable.avatar_9);
            IDS.put("avatar_10", R.drawable.avatar_10);
            IDS.put("avatar_11", R.drawable.avatar_11);
            IDS.put("avatar_12", R.drawable.avatar_12);
            IDS.put("avatar_13", R.drawable.avatar_13);
            IDS.put("avatar_14", R.drawable.avatar_14);
            IDS.put("avatar_15", R.drawable.avatar_15);
            IDS.put("avatar_16", R.drawable.avatar_16);
            IDS.put("avatar_17", R.drawable.avatar_17);
            IDS.put("avatar_18", R.drawable.avatar_18);
            IDS.put("avatar_19", R.drawable.avatar_19);
            IDS.put("avatar_20", R.drawable.avatar_20);
            IDS.put("avatar_21", R.drawable.avatar_21);
            IDS.put("avatar_22", R.drawable.avatar_22);
        }

        public static int get(String avatarName) {
            Integer id = IDS.get(avatarName);
            // HashMap accepts a null key, so get(null) and get("avatar_99") both miss and return
            // R.drawable.cube.
            return id != null ? id : R.drawable.cube;
        }
    }
}
