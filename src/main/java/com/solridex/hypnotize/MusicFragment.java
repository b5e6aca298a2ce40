/*
 * Shows Global.musicItems in a single-choice list whose checked row follows
 * Global.currentMusicIndex. Tapping a free row, or any row once Global.isUnlocked is true, makes
 * its position the current index; tapping a locked row while locked checks the previous row again
 * and has the activity's settingsFragment show its purchase prompt. The host activity must be a
 * PendulumActivity, because onCreateView casts to it and both listeners use that reference.
 */
package com.solridex.hypnotize;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Music list over Global.musicItems: a free item becomes the current track, a locked one opens the
 * purchase prompt while the app is not unlocked.
 */
public class MusicFragment extends Fragment {

    private PendulumActivity mActivity;

    private ListView mListView;
    private ArrayAdapter<MusicItem> mAdapter;

    public MusicFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music, container, false);

        // Throws ClassCastException if any other activity hosts this fragment.
        mActivity = (PendulumActivity)getActivity();

        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.getFragmentManager().popBackStack();
            }
        });

        mListView = view.findViewById(R.id.musicList);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mAdapter = new ArrayAdapter<MusicItem>(mActivity, R.layout.layout_music_item, Global.musicItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused when the list offers one; inflating with attachToRoot
                // false leaves attaching to the ListView.
                View row = convertView != null ? convertView : inflater.inflate(R.layout.layout_music_item, parent, false);
                MusicItem item = getItem(position);
                ((TextView) row.findViewById(R.id.musicName)).setText(item.musicName);
                // INVISIBLE rather than GONE keeps the lock's space, so locked and free rows lay
                // out alike.
                row.findViewById(R.id.lockView).setVisibility(item.lockedItem && !Global.isUnlocked ? View.VISIBLE : View.INVISIBLE);
                return row;
            }
        };
        mListView.setAdapter(mAdapter);
        // Restores the check mark on the stored track each time the view is created.
        mListView.setItemChecked(Global.currentMusicIndex, true);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (Global.musicItems.get(position).lockedItem && !Global.isUnlocked) {
                    // In single-choice mode the ListView checks the tapped row before calling this
                    // listener, so the previous row is checked again to undo that.
                    mListView.setItemChecked(Global.currentMusicIndex, true);
                    mActivity.settingsFragment.showInAppAlert();
                }
                else {
                    // Only the stored index changes here; this listener starts no playback.
                    Global.currentMusicIndex = position;
                }
            }
        });

        return view;
    }

    /**
     * Redraws the rows, so that lock marks follow Global.isUnlocked.
     */
    public void reloadListView() {
        // The adapter is null until onCreateView has run, so an earlier call does nothing.
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }
}
