/*
 * Static data-binding adapters that layouts attach through custom attributes; each one turns bean
 * values into text on a text view or loads an image with Glide. The text adapters return early on
 * a null item or on any empty part, and leave whatever text the view already shows. Both image
 * adapters build their URL with ApiConstants.buildImageUrl from a fixed base and a path.
 * bindAvatar reads that path from a JSON value, while bindAvatarNoCircle uses the raw string.
 */
package com.melnomex.seekfunbook.adapter2;

import android.annotation.SuppressLint;
import android.databinding.BindingAdapter;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.bean.account.User;
import com.melnomex.seekfunbook.network.api.ApiConstants;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeActivity;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeHonor;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeIntention;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeProject;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeWork;
import com.melnomex.seekfunbook.util.AppLog;
import com.melnomex.seekfunbook.util.BadgeUtil;
import com.melnomex.seekfunbook.util.CircleTransform;

import org.json.JSONObject;

public class ViewBindingAdapters {

	// The avatar is a JSON object; the default avatar is shown when it cannot be read.
	@SuppressLint("CheckResult")
	@BindingAdapter("loadAvatar")
	public static void bindAvatar(final AppCompatImageView imageView, String avatar) {
		try {
			// A null or malformed value, or one with no "thumbnail" key, throws here and drops
			// into the catch block.
			JSONObject avatarObject = new JSONObject(avatar);
			String avatarURL = avatarObject.getString("thumbnail");
			// Memory caching stays on and the disk cache keeps the transformed result; the default
			// avatar serves as both placeholder and error image, and CircleTransform crops the
			// image to a circle.
			Glide.with(imageView.getContext())
					.load(ApiConstants.buildImageUrl("https://avatars.storage.example/", avatarURL))
					.skipMemoryCache(false)
					.diskCacheStrategy(DiskCacheStrategy.RESULT)
					.placeholder(R.mipmap.ic_avatar)
					.error(R.mipmap.ic_avatar)
					.transform(new CircleTransform(imageView.getContext()))
					.into(imageView);
		} catch (Exception e) {
			// Logs the error, then loads the bundled default through the same circle transform so
			// the fallback looks like a normal avatar.
			AppLog.logFatal(e.getMessage());
			Glide.with(imageView.getContext())
					.load(R.mipmap.ic_avatar)
					.skipMemoryCache(false)
					.diskCacheStrategy(DiskCacheStrategy.RESULT)
					.placeholder(R.mipmap.ic_avatar)
					.error(R.mipmap.ic_avatar)
					.transform(new CircleTransform(imageView.getContext()))
					.into(imageView);
		}
	}

	/**
	 * Only ResumeActivity.Activity and ResumeHonor.Honor items are handled; any other
	 * BaseObservable leaves the text unchanged.
	 */
	@BindingAdapter("setText")
	public static void bindDateRange(final AppCompatTextView textView, android.databinding.BaseObservable item) {
		if (item == null) return;
		String dateFormat;
		if (item instanceof ResumeActivity.Activity) {
			ResumeActivity.Activity activity = (ResumeActivity.Activity) item;
			// Any attest status other than "Y", null included, uses the six separate fields,
			// passed to attestFormatDate in the order start year, month, day, end year, month,
			// day; if any one is empty nothing is set.
			if (!"Y".equals(activity.getAttestStat())) {
				if (TextUtils.isEmpty(activity.getStartYear())) return;
				if (TextUtils.isEmpty(activity.getStartMonth())) return;
				if (TextUtils.isEmpty(activity.getStartDay())) return;
				if (TextUtils.isEmpty(activity.getEndYear())) return;
				if (TextUtils.isEmpty(activity.getEndMonth())) return;
				if (TextUtils.isEmpty(activity.getEndDay())) return;
				dateFormat = textView.getContext().getString(R.string.attestFormatDate);
				textView.setText(String.format(dateFormat,
						activity.getStartYear(),
						activity.getStartMonth(),
						activity.getStartDay(),
						activity.getEndYear(),
						activity.getEndMonth(),
						activity.getEndDay()));
			} else {
				// With status "Y", only the two whole time strings are used, and both must be
				// non-empty.
				if (TextUtils.isEmpty(activity.getActivityStartTime())) return;
				if (TextUtils.isEmpty(activity.getActivityEndTime())) return;
				dateFormat = textView.getContext().getString(R.string.attestFormatTime);
				textView.setText(String.format(dateFormat, activity.getActivityStartTime(), activity.getActivityEndTime()));
			}
		} else if (item instanceof ResumeHonor.Honor) {
			ResumeHonor.Honor honor = (ResumeHonor.Honor) item;
			// Same rule as the Activity branch: six date parts unless the status is "Y", then the
			// two time strings.
			if (!"Y".equals(honor.getAttestStat())) {
				if (TextUtils.isEmpty(honor.getStartYear())) return;
				if (TextUtils.isEmpty(honor.getStartMonth())) return;
				if (TextUtils.isEmpty(honor.getStartDay())) return;
				if (TextUtils.isEmpty(honor.getEndYear())) return;
				if (TextUtils.isEmpty(honor.getEndMonth())) return;
				if (TextUtils.isEmpty(honor.getEndDay())) return;
				dateFormat = textView.getContext().getString(R.string.attestFormatDate);
				textView.setText(String.format(dateFormat,
						honor.getStartYear(),
						honor.getStartMonth(),
						honor.getStartDay(),
						honor.getEndYear(),
						honor.getEndMonth(),
						honor.getEndDay()));
			} else {
				if (TextUtils.isEmpty(honor.getActivityStartTime())) return;
				if (TextUtils.isEmpty(honor.getActivityEndTime())) return;
				dateFormat = textView.getContext().getString(R.string.attestFormatTime);
				textView.setText(String.format(dateFormat, honor.getActivityStartTime(), honor.getActivityEndTime()));
			}
		}
	}

	@BindingAdapter("showAlias")
	public static void bindAlias(final AppCompatTextView textView, User user) {
		if (user == null) return;
		// A null or empty alias is shown as empty text.
		textView.setText(TextUtils.isEmpty(user.getAlias()) ? "" : user.getAlias());
		// Type "C" puts the drawable on the right side of the text (third argument), with 48
		// pixels of padding.
		if ("C".equals(user.getType())) {
			textView.setCompoundDrawablesWithIntrinsicBounds(null, null,
					textView.getContext().getResources().getDrawable(R.mipmap.ic_honourable), null);
			textView.setCompoundDrawablePadding(48);
		}
	}

	// "99999" marks an open upper bound.
	@BindingAdapter("setSalary")
	public static void bindSalary(final AppCompatTextView textView, ResumeIntention.Intention intention) {
		if (intention == null) return;
		String salaryFormat;
		// If either bound matches, the leftMaxSalary string is shown with no format arguments;
		// otherwise both bounds must be non-empty.
		if ("99999".equals(intention.getExpectedSalaryMin())
				|| "99999".equals(intention.getExpectedSalaryMax())) {
			salaryFormat = textView.getRootView().getContext().getString(R.string.leftMaxSalary);
			textView.setText(salaryFormat);
		} else {
			if (TextUtils.isEmpty(intention.getExpectedSalaryMin())) return;
			if (TextUtils.isEmpty(intention.getExpectedSalaryMax())) return;
			salaryFormat = textView.getRootView().getContext().getString(R.string.salary);
			// Each bound gets a "K" suffix, so min "10" and max "20" become "10K" and "20K" in the
			// salary format.
			textView.setText(String.format(salaryFormat, intention.getExpectedSalaryMin() + "K",
					intention.getExpectedSalaryMax() + "K"));
		}
	}

	@BindingAdapter("setProjectDate")
	public static void bindProjectEndDate(final AppCompatTextView textView, ResumeProject.Project project) {
		if (project == null) return;
		String dateFormat;
		// Either end part equal to "99999" shows maxDate; otherwise year and month fill the date
		// format, and both must be present.
		if ("99999".equals(project.getProjectEndYear())
				|| "99999".equals(project.getProjectEndMonth())) {
			textView.setText(R.string.maxDate);
		} else {
			if (TextUtils.isEmpty(project.getProjectEndYear())) return;
			if (TextUtils.isEmpty(project.getProjectEndMonth())) return;
			dateFormat = textView.getRootView().getContext().getString(R.string.date);
			textView.setText(String.format(dateFormat, project.getProjectEndYear(),
					project.getProjectEndMonth()));
		}
	}

	@BindingAdapter("setWorkDate")
	public static void bindWorkEndDate(final AppCompatTextView textView, ResumeWork.Work work) {
		if (work == null) return;
		String dateFormat;
		// Same rule as bindProjectEndDate, applied to the leave year and month.
		if ("99999".equals(work.getLeaveYear())
				|| "99999".equals(work.getLeaveMonth())) {
			textView.setText(R.string.maxDate);
		} else {
			if (TextUtils.isEmpty(work.getLeaveYear())) return;
			if (TextUtils.isEmpty(work.getLeaveMonth())) return;
			dateFormat = textView.getRootView().getContext().getString(R.string.date);
			textView.setText(String.format(dateFormat, work.getLeaveYear(), work.getLeaveMonth()));
		}
	}

	@BindingAdapter("showCount")
	public static void bindCount(final AppCompatTextView textView, String mCount) {
		BadgeUtil.showCount(textView, mCount);
	}

	@SuppressLint("CheckResult")
	@BindingAdapter("loadAvatarNoCircle")
	public static void bindAvatarNoCircle(final AppCompatImageView imageView, String avatar) {
		// Unlike bindAvatar: no JSON parsing, no placeholder and no circle crop; only an error
		// image is set.
		Glide.with(imageView.getContext())
				.load(ApiConstants.buildImageUrl("https://avatars.storage.example/", avatar))
				.skipMemoryCache(false)
				.diskCacheStrategy(DiskCacheStrategy.RESULT)
				.error(R.mipmap.ic_avatar)
				.into(imageView);
	}

	@BindingAdapter("projectDate")
	public static void bindProjectDate(final AppCompatTextView textView, ResumeProject.Project project) {
		if (project == null) return;
		String dateFormat;
		// All four parts must be non-empty; they fill dateProject as start year, start month, end
		// year, end month, with no "99999" check.
		if (TextUtils.isEmpty(project.getProjectStartYear())) return;
		if (TextUtils.isEmpty(project.getProjectStartMonth())) return;
		if (TextUtils.isEmpty(project.getProjectEndYear())) return;
		if (TextUtils.isEmpty(project.getProjectEndMonth())) return;
		dateFormat = textView.getRootView().getContext().getString(R.string.dateProject);
		textView.setText(String.format(dateFormat, project.getProjectStartYear(),
				project.getProjectStartMonth(),
				project.getProjectEndYear(),
				project.getProjectEndMonth()));
	}
}
