/*
 * Shows the linked users in a RecyclerView fed by UserListViewModel's LiveData and routes every
 * action through the navigation graph. onCreateView builds an adapter with two listeners: a tap
 * opens the password screen with the user's name and token, and remove asks for confirmation
 * first. The observer replaces the adapter's list on every change and moves to add-user when the
 * list is empty. Static handlers serve the add button and the dialog buttons.
 */
package com.branovex.mobile.fragments.loginactivity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branovex.mobile.R;
import com.branovex.mobile.fragments.DialogClickListener;

import app.adapter.UserAdapter;
import app.core.ApiServiceFactory;
import app.job.model.User;
import app.ui.callbacks.TermsDialogListener;
import dagger.Lazy;
import dagger.android.support.DaggerFragment;

/**
 * The login flow's start screen: the users linked in Room. A tap asks for that user's password, the
 * delete button unlinks the user after a confirmation, and an empty list goes to adding a user.
 */
public class UserListFragment extends DaggerFragment {

    /**
     * DaggerFragment fills this field when the fragment attaches; the Lazy defers building the
     * factory until its first get.
     */
    @javax.inject.Inject
    public Lazy<ApiServiceFactory> ccsWebClient;

    private UserListViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_userlist, container, false);
        // The model is scoped to the fragment, so the same instance is reused when the view is
        // recreated.
        viewModel = new ViewModelProvider(this).get(UserListViewModel.class);

        UserAdapter adapter = new UserAdapter(new UserAdapter.UserClickListener() {
            @Override
            public void onItemClick(User user) {
                // The name and token become PasswordFragmentArgs; a null token is accepted there.
                NavHostFragment.findNavController(UserListFragment.this).navigate(
                        UserListFragmentDirections.actionUserListFragmentToPasswordFragment(user.name, user.token));
            }

            @Override
            public void onItemRemove(User user) {
                new AlertDialog.Builder(requireContext())
                        .setMessage(getString(R.string.msg_userlist_unlink, user.name))
                        .setPositiveButton(R.string.button_unlink, new TermsDialogListener(UserListFragment.this, 1, user))
                        .setNegativeButton(R.string.common_close, new DialogClickListener(1))
                        .show();
            }
        });
        RecyclerView users = view.findViewById(R.id.recyclerview_userlist_users);
        users.setLayoutManager(new LinearLayoutManager(getContext()));
        users.setAdapter(adapter);
        // The lambda hands this fragment to the static handler, which then finds the fragment's
        // nav controller.
        view.findViewById(R.id.button_userlist_adduser).setOnClickListener(v -> handleClick(this, v));

        // Tying the observer to the view's lifecycle removes it when the view is destroyed, so a
        // recreated view does not get a second observer.
        viewModel.getUsers().observe(getViewLifecycleOwner(), list -> {
            adapter.users = list;
            // The whole list is replaced, so every row is redrawn.
            adapter.notifyDataSetChanged();
            // An empty list, whether on first load or after the last user is unlinked, moves on to
            // add-user with emptyUserList set to true.
            if (list.isEmpty()) {
                NavHostFragment.findNavController(this).navigate(
                        UserListFragmentDirections.actionUserListFragmentToAddUserFragment().setEmptyUserList(true));
            }
        });
        return view;
    }

    /** The add button: link another user. */
    public static void handleClick(UserListFragment fragment, View view) {
        NavHostFragment.findNavController(fragment).navigate(UserListFragmentDirections.actionUserListFragmentToAddUserFragment());
    }

    public static void onDeleteCancelClick(DialogInterface dialog, int which) {
        // Closes the dialog and leaves the list unchanged.
        dialog.dismiss();
    }

    public static void onDeleteConfirmClick(UserListFragment fragment, User user, DialogInterface dialog, int which) {
        // The adapter is not touched here; the list changes only when the getUsers observer
        // receives the new data.
        fragment.viewModel.unlinkUser(user);
    }
}
