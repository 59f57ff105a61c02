/*
 * Shows the tools menu as four tappable layouts, which open Preference, Syncron, Subscription and
 * Login. onViewCreated attaches the listeners right after findViews fills the fields, so findViews
 * must run first. Logging out starts Login and finishes the hosting activity, so going back does
 * not return to it.
 */
package com.elratix.sp_lite;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class FragmentTools extends Fragment {
    private LinearLayout mTSettings;
    private LinearLayout mTSyncron;
    private LinearLayout mTLangganan;
    private LinearLayout mTLogout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tools, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        mTSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), Preference.class);
                startActivity(intent);
            }
        });
        mTSyncron.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), Syncron.class);
                startActivity(intent);
            }
        });
        mTLangganan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), Subscription.class);
                startActivity(intent);
            }
        });
        mTLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), Login.class);
                startActivity(intent);
                // Finishing the host after starting Login removes it from the back stack, so Back
                // from Login cannot return to the logged-in screens.
                getActivity().finish();
            }
        });
    }

    /**
     * Only looks the views up; onViewCreated attaches their click handlers afterwards.
     */
    private void findViews(View view) {
        mTSettings = view.findViewById(R.id.mTSettings);
        mTSyncron = view.findViewById(R.id.mTSyncron);
        mTLangganan = view.findViewById(R.id.mTLangganan);
        mTLogout = view.findViewById(R.id.mTLogout);
    }
}
