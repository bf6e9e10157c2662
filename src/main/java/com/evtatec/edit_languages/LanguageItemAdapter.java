/*
 * Feeds a sticky-header list of languages, building one row per language with pills, a title and
 * download, update, remove and cancel controls, and grouping rows under an installed or an
 * available header by Language.isAvailable(). Download state lives in a concurrent map from
 * Language to OngoingProgress, which the fragment fills through addPendingLanguage,
 * setDownloadStart, setDownloadProgress and setDownloadEnded. getView reads that map to choose
 * which controls and progress to show. The map can be flattened to strings with
 * getOnGoingProcesses and rebuilt with restoreOnGoingProgresses. Clicks reach onClick through each
 * ViewHolder and are forwarded to RmcLanguagesFragment. Header counts and bottom padding assume
 * the backing list holds all available languages first.
 */
package com.evtatec.edit_languages;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.ColorUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evtatec.atk.resourcemanager.Language;
import com.evtatec.nebo.common.OngoingProgress;
import com.evtatec.nebo.common.utils.DrawableUtils;
import com.evtatec.nebo.common.view.LanguagePill;
import com.evtatec.nebo.rmc.ui.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class LanguageItemAdapter extends ArrayAdapter<Language> implements StickyListHeadersAdapter {

  /**
   * One separator serves both serializing and splitting ongoing progresses, so language keys must
   * not contain it for a restore to parse correctly.
   */
  private static char CHARACTER = ';';

  /**
   * getHeaderId returns these ids, and consecutive rows with the same id share one sticky header.
   */
  private long HEADER_INSTALLED_ID = 0;
  private long HEADER_AVAILABLE_ID = 1;

  /**
   * This is the same list passed to the ArrayAdapter constructor, and the adapter reads it
   * directly for count, items and lookups.
   */
  private final List<Language> languages;
  private final LanguageNameHelper mLanguageNameHelper;
  /**
   * Keyed by Language, so restored entries, which are built from a key alone, match rows only if
   * Language equality depends on the key.
   */
  private final Map<Language, OngoingProgress> mOngoingProgresses = new ConcurrentHashMap<>();
  private final RmcLanguagesFragment mLanguageFragment;
  private LayoutInflater inflater;
  private final Resources mResources;
  /**
   * Zero means no hint color has been set, and the primaryBlack or ghostBlack resource is used
   * instead.
   */
  private int mHintColor = 0;

  public LanguageItemAdapter(Context context, List<Language> languages, LanguageNameHelper languageNameHelper, RmcLanguagesFragment languageFragment) {
    super(context, 0, languages);
    this.mResources = context.getResources();
    this.inflater = LayoutInflater.from(context);
    this.languages = languages;
    this.mLanguageNameHelper = languageNameHelper;
    this.mLanguageFragment = languageFragment;
  }

  @Override
  public int getCount() {
    return languages.size();
  }

  /**
   * Scans the whole list on every call, and both getHeaderView and each row's updateUI call it.
   */
  private int getInstalledLanguagesCount() {
    int count = 0;
    for(Language lang:languages) {
      if(lang.isAvailable()) {
        count++;
      }
    }
    return count;
  }

  @Override
  public Language getItem(int position) {
    return languages.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    ViewHolder holder;
    // Only a newly inflated row looks up its views, colors them and stores the holder in its tags;
    // a recycled row reuses the holder from its tag.
    if (convertView == null) {

      holder = new ViewHolder();

      convertView = inflater.inflate(R.layout.rmc_item_language, parent, false);

      holder.itemContent = convertView.findViewById(R.id.item_content);
      holder.languagePill = (LanguagePill) convertView.findViewById(R.id.resourcemanager_language_pill);
      holder.languagePillOff = (LanguagePill) convertView.findViewById(R.id.resourcemanager_language_pill_off);
      holder.title = (TextView) convertView.findViewById(R.id.resourcemanager_title);
      holder.progressGroup = convertView.findViewById(R.id.resourcemanager_progress_group);
      holder.progress = (ProgressBar) convertView.findViewById(R.id.resourcemanager_progress);
      holder.listBottomPadding = convertView.findViewById(R.id.rmc_list_bottom_padding);

      int colorBlack = mResources.getColor(R.color.black);
      int colorGray = mResources.getColor(R.color.inactiveBlack);
      // Colors are applied only when a row is inflated, so a later setHintColor call does not
      // recolor rows that already exist.
      int color = mHintColor!=0?mHintColor:mResources.getColor(R.color.primaryBlack);
      holder.progress.setIndeterminateTintList(ColorStateList.valueOf(color));
      holder.progress.setProgressTintList(ColorStateList.valueOf(color));

      holder.download = (ImageButton) convertView.findViewById(R.id.resourcemanager_download);
      holder.download.setColorFilter(colorBlack, PorterDuff.Mode.SRC_IN);

      holder.update = (Button) convertView.findViewById(R.id.resourcemanager_update);
      holder.update.setTextColor(color);

      holder.remove = (ImageButton) convertView.findViewById(R.id.resourcemanager_remove);
      // The remove background is a stateful drawable, black when enabled and inactiveBlack when
      // disabled, and updateUI switches it through remove.setEnabled.
      holder.remove.setBackground(createRemoveDrawable(mResources.getDrawable(R.drawable.ic_delete_uigraymedium), colorBlack, colorGray));
      holder.remove.setColorFilter(colorBlack, PorterDuff.Mode.SRC_IN);

      holder.cancel = (ImageButton) convertView.findViewById(R.id.resourcemanager_cancel);
      holder.cancel.setColorFilter(colorBlack, PorterDuff.Mode.SRC_IN);

      holder.downloadingSummary = (TextView) convertView.findViewById(R.id.resourcemanager_downloading_summary);

      // Each clickable view carries the holder, so onClick can recover the bound language from
      // whichever view was tapped.
      holder.itemContent.setTag(holder);
      holder.update.setTag(holder);
      holder.remove.setTag(holder);
      holder.download.setTag(holder);
      holder.cancel.setTag(holder);

      convertView.setTag(holder);
    }
    else {
      holder = (ViewHolder) convertView.getTag();
    }
    Language language = getItem(position);
    String languageKey = language.getLanguageKey();
    // A language in the fragment's forbidden set keeps its remove button disabled.
    boolean isDeleteForbidden = mLanguageFragment.getDeleteForbiddenLanguageKey().contains(languageKey);
    // This is always false here, so bindBackground always takes its unselected branch.
    boolean isSelected = false;
    boolean isInstalledLanguage = language.isAvailable();
    // A null isUpToDate counts as an available update, because only an explicit TRUE hides the
    // update button.
    boolean isUpdateAvailable = !Boolean.TRUE.equals(language.isUpToDate());
    boolean isOngoing;
    // Locks the adapter, the same monitor held by its synchronized download-state methods, so the
    // ongoing check and the bind see one map state.
    synchronized (this) {
      isOngoing = mOngoingProgresses.keySet().contains(language);
      holder.bind(holder.itemContent,
              language,
              isInstalledLanguage,
              isDeleteForbidden,
              isSelected,
              isUpdateAvailable,
              isOngoing,
              position);
    }
    return convertView;
  }

  private Drawable createRemoveDrawable(Drawable drawable, int colorEnabled, int colorDisabled) {
    Drawable removeDrawable = new AppStateListDrawable(drawable, colorEnabled, colorDisabled);
    // The stateful drawable is first sized to the standard button size and then padded, and the
    // result becomes the remove button's background.
    Drawable removeDrawableResized = DrawableUtils.setSize(removeDrawable, (int) mResources.getDimension(R.dimen.standard_button_size));
    Drawable removeDrawableWithPadding = DrawableUtils.addPaddingArround((int) mResources.getDimension(R.dimen.standard_button_padding), removeDrawableResized);
    return removeDrawableWithPadding;
  }

  @Override
  public View getHeaderView(int position, View convertView, ViewGroup parent) {
    HeaderViewHolder holder;
    if (convertView == null) {
      holder = new HeaderViewHolder();
      convertView = inflater.inflate(R.layout.rmc_item_header, parent, false);
      holder.text = (TextView) convertView.findViewById(R.id.resourcemanager_title);
      convertView.setTag(holder);
    }
    else {
      holder = (HeaderViewHolder) convertView.getTag();
    }

    // The header takes its title from the section of the item at this position, and the count is
    // that section's size. For example, 5 languages with 2 available give 2 under installed and 3
    // under available.
    boolean isInstalledLanguage = getItem(position).isAvailable();
    int titleRes = isInstalledLanguage ? R.string.resourcemanager_installed_section_title : R.string.resourcemanager_available_section_title;

    int installedLanguages = getInstalledLanguagesCount();
    int headerCount = isInstalledLanguage ? installedLanguages : getCount() - installedLanguages;
    String headerText =  mResources.getString(titleRes, headerCount);
    holder.text.setText(headerText);

    return convertView;
  }

  @Override
  public long getHeaderId(int position) {
    Language item = getItem(position);
    // Keyed on the same isAvailable() test as getHeaderView, so each header's title matches the
    // rows it groups.
    return item.isAvailable()?HEADER_INSTALLED_ID:HEADER_AVAILABLE_ID;
  }

  /**
   * A Language is waiting to start downloading.
   */
  public synchronized void addPendingLanguage(Language language) {
    // An existing entry is left untouched, so a download already in progress is not reset to
    // pending.
    OngoingProgress progress = mOngoingProgresses.get(language);
    if (progress == null) {
      OngoingProgress onGoingProgress = new OngoingProgress();
      onGoingProgress.setPending(true);
      mOngoingProgresses.put(language, onGoingProgress);
    }
  }

  /**
   * Builds one string per ongoing language: its key, the separator, then
   * OngoingProgress.toString(CHARACTER). restoreOnGoingProgresses reads the fields after the key
   * as pending, max and progress, in that order.
   */
  public ArrayList<String> getOnGoingProcesses() {
    ArrayList<String> array = new ArrayList<>();
    // Iterating a ConcurrentHashMap key set does not throw if downloads change during the loop.
    final Set<Language> languages = mOngoingProgresses.keySet();
    for (Language language : languages) {
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append(language.getLanguageKey());
      stringBuilder.append(CHARACTER);
      stringBuilder.append(mOngoingProgresses.get(language).toString(CHARACTER));
      array.add(stringBuilder.toString());
    }
    return array;
  }

  public void restoreOnGoingProgresses(ArrayList<String> onGoingProcesses) {
    restoreOnGoingProgresses(onGoingProcesses, CHARACTER);
  }

  /**
   * Each string needs at least four fields. For example, "en;false;100;40" restores a download
   * that is not pending at 40 of 100. Fewer fields throw ArrayIndexOutOfBoundsException,
   * non-numeric counts throw NumberFormatException, and any pending text other than "true" reads
   * as false.
   */
  private void restoreOnGoingProgresses(ArrayList<String> onGoingProgresses, char character) {
    String[] onGoingProcessValues;
    for (String onGoingProgressString : onGoingProgresses) {
      onGoingProcessValues = onGoingProgressString.split(String.valueOf(character));
      // The restored key is a new Language carrying only its key, not an instance from the list,
      // so getValidLanguage is needed to map it back.
      Language language = new Language();
      language.setLanguageKey(onGoingProcessValues[0]);
      OngoingProgress onGoingProgress = new OngoingProgress();
      onGoingProgress.setPending(Boolean.valueOf(onGoingProcessValues[1]));
      onGoingProgress.setMax(Integer.valueOf(onGoingProcessValues[2]));
      onGoingProgress.setProgress(Integer.valueOf(onGoingProcessValues[3]));
      mOngoingProgresses.put(language, onGoingProgress);
    }
  }

  public void setHintColor(int color) {
    this.mHintColor = color;
  }

  /**
   * Reached through each ViewHolder's listener. A tap on the body of an installed row only
   * refreshes the list, and a tap on the body of an uninstalled row does nothing.
   */
  public void onClick(View v) {
    ViewHolder holder = (ViewHolder) v.getTag();
    assert holder != null;
    Language language = holder.language;
    int id = v.getId();
    if (id == R.id.item_content && holder.isInstalledLanguage) {
      notifyDataSetChanged();
    }
    else if(id == R.id.resourcemanager_download || id == R.id.resourcemanager_update) {
      mLanguageFragment.onDownloadLanguageRequest(language);
    }
    else if(id == R.id.resourcemanager_remove) {
      mLanguageFragment.onRemoveLanguageRequest(language);
    }
    else if(id == R.id.resourcemanager_cancel) {
      mLanguageFragment.onCancelLanguageRequest(language);
    }
  }

  /**
   * Has the same effect as addPendingLanguage: a language that already has an entry is left as it
   * is.
   */
  public void setDownloadStart(Language language) {
    OngoingProgress item = mOngoingProgresses.get(language);
    if (item == null) {
      addPendingLanguage(language);
    }
  }

  /**
   * An unknown language first gets a pending entry, and then pending is cleared and max and
   * progress are stored. The nested addPendingLanguage call re-enters the same adapter lock.
   */
  public synchronized void setDownloadProgress(Language language, int max, int progress) {
    OngoingProgress item = mOngoingProgresses.get(language);
    if (item == null) {
      addPendingLanguage(language);
      item = mOngoingProgresses.get(language);
    }
    if (item != null) {
      item.setPending(false);
      item.setMax(max);
      item.setProgress(progress);
    }
  }

  /**
   * Returns the list's own instance with the same key as the given language, for example one
   * rebuilt from strings, or null when no entry has that key.
   */
  public Language getValidLanguage(Language language) {
    for (Language lang : languages) {
      if (lang.getLanguageKey().equals(language.getLanguageKey())) {
        return lang;
      }
    }
    return null;
  }

  /**
   * Once the entry is removed, the next bind shows the row's idle controls again.
   */
  public synchronized void setDownloadEnded(Language item) {
    mOngoingProgresses.remove(item);
  }

  /**
   * Converts byte counts to mebibytes with one decimal place. For example, progress 13107200 and
   * max 52428800 give "12.5" and "50.0".
   */
  public static String getDownloadProgressSummary(Context context, int max, int progress) {
    // value format for progress size and total size
    DecimalFormat sProgressValueFormat = new DecimalFormat("0.0");
    String progressSizeMega = sProgressValueFormat.format((float) progress / (1 << 20));
    String totalSizeMega = sProgressValueFormat.format((float) max / (1 << 20));
    return context.getString(R.string.resourcemanager_download_summary, progressSizeMega, totalSizeMega);
  }

  /**
   * Holds one row's views and the state it was last bound with, and listens for clicks on the
   * row's controls. As an inner class, it reads the adapter's resources, hint color and progress
   * map.
   */
  class ViewHolder implements View.OnClickListener {
    private boolean isInstalledLanguage;
    private boolean isDeleteForbidden;
    private boolean isSelected;
    private boolean isUpdateAvailable;
    private boolean isOngoing;
    private int position;
    private Language language;

    private View progressGroup;
    private ProgressBar progress;
    private TextView downloadingSummary;

    public View itemContent;
    public Button update;
    private LanguagePill languagePill;
    private LanguagePill languagePillOff;

    private ImageButton remove;
    private ImageButton cancel;
    private ImageButton download;
    private TextView title;
    public View listBottomPadding;

    public void bind(View itemContent, Language language, boolean isInstalledLanguage, boolean isDeleteForbidden, boolean isSelected, boolean isUpdateAvailable, boolean isOngoing, int position) {
      this.isInstalledLanguage = isInstalledLanguage;
      this.isDeleteForbidden = isDeleteForbidden;
      this.isSelected = isSelected;
      this.isUpdateAvailable = isUpdateAvailable;
      this.isOngoing = isOngoing;
      this.position = position;
      this.language = language;

      // Both pills receive the same locale, and updateUI shows only one of them depending on
      // whether the language is installed.
      languagePill.setLanguage(mLanguageNameHelper.getLocale(language.getLanguageKey()), false);
      languagePillOff.setLanguage(mLanguageNameHelper.getLocale(language.getLanguageKey()), false);
      title.setText(mLanguageNameHelper.getDisplayLanguage(language.getLanguageKey()));
      // on click
      this.itemContent.setOnClickListener(this);
      this.update.setOnClickListener(this);
      this.remove.setOnClickListener(this);
      this.download.setOnClickListener(this);
      this.cancel.setOnClickListener(this);

      bindBackground(itemContent);

      // ui state
      updateUI();
    }

    /**
     * The two colors are swapped between a selected installed row and any other row, and the
     * tint's alpha comes from an integer resource.
     */
    private void bindBackground(View itemContent) {
      int colorDefault = mResources.getColor(R.color.ghostBlack);
      int color = mHintColor!=0?mHintColor:colorDefault;
      int transparency = mResources.getInteger(R.integer.dms_rmc_item_background_alpha);
      int colorTransparent = ColorUtils.setAlphaComponent(color, transparency);
      if (this.isInstalledLanguage && isSelected) {
        itemContent.setBackground(DrawableUtils.getSelectorRipple(colorTransparent, Color.TRANSPARENT));
      }
      else {
        itemContent.setBackground(DrawableUtils.getSelectorRipple(Color.TRANSPARENT, colorTransparent));
      }
    }

    private void updateUI() {
      // Installed rows offer update and remove, and uninstalled rows offer download. During a
      // download the main control turns INVISIBLE, which keeps its space, while cancel, the
      // progress bar and the summary appear.
      if (isInstalledLanguage) {
        // bind controls
        update.setVisibility(isUpdateAvailable && !isOngoing ? View.VISIBLE : View.GONE);
        remove.setVisibility(isOngoing ? View.INVISIBLE : View.VISIBLE);
        remove.setEnabled(!isDeleteForbidden);
        languagePill.setVisibility(View.VISIBLE);
        languagePillOff.setVisibility(View.GONE);
        download.setVisibility(View.GONE);
        cancel.setVisibility(isOngoing ? View.VISIBLE : View.GONE);
        progressGroup.setVisibility(isOngoing ? View.VISIBLE : View.GONE);
        downloadingSummary.setVisibility(isOngoing ? View.VISIBLE : View.GONE);
      }
      else {
        update.setVisibility(View.GONE);
        remove.setVisibility(View.GONE);
        languagePill.setVisibility(View.GONE);
        languagePillOff.setVisibility(View.VISIBLE);
        download.setVisibility(isOngoing ? View.INVISIBLE : View.VISIBLE);
        cancel.setVisibility(isOngoing ? View.VISIBLE : View.GONE);
        progressGroup.setVisibility(isOngoing ? View.VISIBLE : View.GONE);
        downloadingSummary.setVisibility(isOngoing ? View.VISIBLE : View.GONE);
      }
      // Padding shows under the last installed row and the last row in the list. For example, with
      // 3 installed out of 8, positions 2 and 7 show it.
      listBottomPadding.setVisibility((position==getInstalledLanguagesCount()-1||position==getCount()-1)?View.VISIBLE:View.GONE);
      listBottomPadding.setBackground(null);

      // bind progress
      // retrieve ongoing languages
      OngoingProgress ongoingProcesses;

      // This block locks the ViewHolder, not the adapter, so it does not wait for the adapter's
      // synchronized methods.
      synchronized (this) {
        ongoingProcesses = mOngoingProgresses.get(language);
      }

      // A missing or pending entry shows an indeterminate bar with the enqueued text, which is
      // visible only when isOngoing made the summary visible.
      if (ongoingProcesses != null && !ongoingProcesses.isPending()) {
        final int max = ongoingProcesses.getMax();
        final int progressValue = ongoingProcesses.getProgress();
        String summary = getDownloadProgressSummary(getContext(), max, progressValue);
        downloadingSummary.setText(summary);

        // display progress
        progress.setIndeterminate(false);
        progress.setMax(max);
        progress.setProgress(progressValue);

      }
      else {
        // display indeterminate progress
        progress.setIndeterminate(true);
        downloadingSummary.setText(R.string.resourcemanager_download_enqueued);
      }
    }


    @Override
    public void onClick(View v) {
      LanguageItemAdapter.this.onClick(v);
    }
  }

  class HeaderViewHolder {
    TextView text;
  }

}
