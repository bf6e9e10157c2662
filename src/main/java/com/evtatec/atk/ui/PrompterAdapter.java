/*
 * RecyclerView adapter that holds the prompter word list plus a SparseArray index by word id,
 * which contains uses for lookups. Both are replaced together in setWords and emptied together in
 * clear, each followed by notifyDataSetChanged. Binding hands each word to its PrompterWordControl
 * and runs its animation. It then either collapses the view for a deleted word, or shows it and
 * resets the word's state to None.
 */
package com.evtatec.atk.ui;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

class PrompterAdapter extends RecyclerView.Adapter<PrompterAdapter.ViewHolder> {
    private List<PrompterWord> mWords = new ArrayList<>();
    private SparseArray<PrompterWord> mIndexedWords = new SparseArray<>();
    private View.OnClickListener mOnClickListener;

    public PrompterAdapter(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        PrompterWordControl mWc;

        public ViewHolder(View itemView) {
            super(itemView);
            mWc = (PrompterWordControl) itemView;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The layout's root must be a PrompterWordControl or the cast fails. The listener is
        // attached here at creation, so setListener only reaches views created after it.
        PrompterWordControl v = (PrompterWordControl)inflater.inflate(R.layout.prompter_word_control_layout, parent, false);
        v.setOnClickListener(mOnClickListener);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PrompterWord w = mWords.get(position);
        if (w != null) {
            holder.mWc.update(w, position);
            holder.mWc.animateUpdatedWord();
            ViewGroup.LayoutParams lp = holder.mWc.getLayoutParams();
            // Deleted words are hidden and shrunk to a width of 1 instead of being removed from
            // mWords, so the item count and positions stay unchanged.
            if (w.state() == PrompterWordState.Delete) {
                holder.mWc.setVisibility(View.GONE);
                lp.width = 1;
                holder.mWc.setLayoutParams(lp);
            } else {
                holder.mWc.setVisibility(View.VISIBLE);
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                holder.mWc.setLayoutParams(lp);
                // once, the word is reset to the None state, all is done
                holder.mWc.getWord().setState(PrompterWordState.None);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mWords.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a recycled view is reused only for the same
        // position.
        return position;
    }

    public List<PrompterWord> getWords() {
        return mWords;
    }

    public void clear() {
        mWords.clear();
        mIndexedWords.clear();
        notifyDataSetChanged();
    }

    public void setWords(List<PrompterWord> words) {
        // Keeps the caller's list by reference, not a copy; later changes to it are not seen by
        // the id index until setWords runs again.
        mWords = words;
        mIndexedWords.clear();
        for (PrompterWord word : words) {
            // With duplicate ids, the later word wins in the index.
            mIndexedWords.put(word.id(), word);
        }
        notifyDataSetChanged();
    }

    public boolean contains(int prompterWordID) {
        return (mIndexedWords.get(prompterWordID)!=null);
    }

    public void setListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }
}
