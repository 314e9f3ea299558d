/*
 * Tests the resume hub and the editors it opens, entered the way the app enters them from Main's
 * web tab. Each test first calls openHub, which sets the phone field; fillBaseInfo and onlyItem
 * read that field and the server's saved sections to check what was sent. Editors are opened with
 * next(), then the test waits for their loading dialog to close, fills them through wheel-picker
 * dialogs, DescActivity screens and typed fields, and waits for them to finish after a save.
 * backTo then hands each finished screen's result to the screen that opened it, as the system
 * does, which is what makes the hub and the lists refresh. SAVE request counts and parameters show
 * whether a save was sent and as which type and seq.
 */
package com.melnomex.seekfunbook.activity.attraction.resume;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnomex.seekfunbook.AppTest;
import com.melnomex.seekfunbook.activity.account.ChangeAvatarActivity;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.common.Link2ListActivity;
import com.melnomex.seekfunbook.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The resume hub and its editors, reached as the app does: the page in Main's web tab calls
 * jumpToCV for a real-name checked user, then the user taps the hub's rows.
 */
public class ResumeTest extends AppTest {

    /**
     * Save endpoint: its request count proves whether a save was sent, and lastParams gives the
     * type and seq of the last one.
     */
    private static final String SAVE = "/usr/resume/save.json";

    /**
     * Set by openHub from loggedInUser; fillBaseInfo types it and onlyItem reads with it, so
     * openHub must run before either.
     */
    private String phone;

    @Test
    public void hubShowsStatusesAndPreviewWaitsForACompleteResume() {
        ResumeActivity hub = openHub();
        // A new user's base info and education both show the imperfect label at first.
        assertEquals(hub.getString(R.string.imperfect), text(hub, R.id.mBaseInfoLabel));
        assertEquals(hub.getString(R.string.imperfect), text(hub, R.id.mEduText));
        assertEquals(hub.getString(R.string.resumeUnfinished), text(hub, R.id.resumeText11));

        // Incomplete: preview gives the tip and opens nothing.
        hub.findViewById(R.id.resumeButton2).performClick();
        idle();
        assertEquals(hub.getString(R.string.perfectResume), ShadowToast.getTextOfLatestToast());
        // The toast alone must answer the tap: no activity is started while the resume is
        // incomplete.
        assertNull(shadowOf(hub).getNextStartedActivity());

        // The avatar button opens the avatar screen.
        hub.findViewById(R.id.resumeButton1).performClick();
        next(hub, ChangeAvatarActivity.class);
    }

    @Test
    public void baseInfoIsRefusedEmptyThenAddedThenUpdatedAndUnchangedSendsNothing() {
        ResumeActivity hub = openHub();
        hub.findViewById(R.id.resumeLayout2).performClick();
        BaseInfoActivity editor = next(hub, BaseInfoActivity.class);
        // The editor loads its data behind a dialog; the fields are used only once that dialog has
        // closed.
        waitLoaded(editor);

        // An empty required field is refused with its tip; nothing is sent.
        int saves = server().requestCount(SAVE);
        editor.findViewById(R.id.btnSubmit).performClick();
        idle();
        // The first required field checked is sex, so an empty form gives its tip.
        assertEquals(editor.getString(R.string.selectSex), dialogMessage());
        // The tip is closed before the pickers open their own dialogs.
        ShadowDialog.getLatestDialog().dismiss();
        // An unchanged count shows that the refused form sent no save request.
        assertEquals(saves, server().requestCount(SAVE));

        fillBaseInfo(editor);
        // The first save of this section is sent with type "A".
        assertEquals("A", server().lastParams(SAVE).get("type"));
        JSONObject saved = JSON.parseObject(server().resumeSection(phone, "A"));
        assertEquals(phone, saved.getString("phone"));
        assertEquals("me@example.com", saved.getString("email"));

        // The saved editor refreshes the hub.
        backTo(hub, editor);
        waitUntil("hub refreshed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The hub's label changes only once the editor's result has been handed back and
                // the hub has reloaded.
                return hub.getString(R.string.perfect).equals(text(hub, R.id.mBaseInfoLabel));
            }
        });

        // Opened again it shows what was saved; unchanged, it sends nothing.
        hub.findViewById(R.id.resumeLayout2).performClick();
        editor = next(hub, BaseInfoActivity.class);
        waitLoaded(editor);
        assertEquals("me@example.com", text(editor, R.id.etEmail));
        saves = server().requestCount(SAVE);
        editor.findViewById(R.id.btnSubmit).performClick();
        idle();
        // Submitting without changes closes the editor at once, so the count must stay the same.
        assertTrue(editor.isFinishing());
        assertEquals(saves, server().requestCount(SAVE));

        // Edited, it updates.
        hub.findViewById(R.id.resumeLayout2).performClick();
        editor = next(hub, BaseInfoActivity.class);
        waitLoaded(editor);
        type(editor, R.id.etEmail, "new@example.com");
        editor.findViewById(R.id.btnSubmit).performClick();
        // The edited save goes to the server before the editor closes, so this waits rather than
        // checking at once.
        waitFinished(editor);
        // A save of a section that already exists is sent with type "U".
        assertEquals("U", server().lastParams(SAVE).get("type"));
        assertEquals("new@example.com", JSON.parseObject(server().resumeSection(phone, "A")).getString("email"));
    }

    @Test
    public void editorsSaveTheirSectionsAndPreviewShowsOnlyWhatWasSaved() {
        ResumeActivity hub = openHub();
        // Base info is one of the required sections, so it is saved first.
        saveBaseInfo(hub);

        // Education: the major comes from the two-level picker.
        hub.findViewById(R.id.resumeLayout3).performClick();
        EduActivity edu = next(hub, EduActivity.class);
        waitLoaded(edu);
        type(edu, R.id.etCollege, "Test University");
        edu.findViewById(R.id.clMajor).performClick();
        Link2ListActivity majors = next(edu, Link2ListActivity.class);
        // Row 1 of the first level fills the second level; tapping row 2 there picks the major and
        // closes the picker.
        tapRow((RecyclerView) majors.findViewById(R.id.rvLevel1), 1);
        tapRow((RecyclerView) majors.findViewById(R.id.rvLevel2), 2);
        assertTrue(majors.isFinishing());
        // The picked major reaches the education editor only through the picker's result.
        backTo(edu, majors);
        pick(edu, R.id.clQualifications);
        pick(edu, R.id.clGraduate);
        edu.findViewById(R.id.btnSave).performClick();
        waitFinished(edu);
        backTo(hub, edu);
        JSONObject savedEdu = onlyItem("B");
        assertEquals("Test University", savedEdu.getString("college"));
        // The stored majors are the first-level and second-level names for the rows tapped above.
        assertEquals("\u7406\u5b66", savedEdu.getString("majorLevel1"));
        assertEquals("\u5316\u5b66", savedEdu.getString("majorLevel2"));
        // The first education item is sent with seq "0".
        assertEquals("0", server().lastParams(SAVE).get("seq"));

        // Intention: industry from the picker, salary range from two wheels (3 to 5).
        hub.findViewById(R.id.resumeLayout6).performClick();
        IntentionActivity intention = next(hub, IntentionActivity.class);
        waitLoaded(intention);
        type(intention, R.id.positionEdit, "Engineer");
        intention.findViewById(R.id.industryLayout).performClick();
        Link2ListActivity industries = next(intention, Link2ListActivity.class);
        // Only the second level is tapped, so the first level shown by default gives the
        // industry's first part.
        tapRow((RecyclerView) industries.findViewById(R.id.rvLevel2), 1);
        backTo(intention, industries);
        pick(intention, R.id.placeLayout);
        intention.findViewById(R.id.salaryLayout).performClick();
        idle();
        // The two wheel turns set the salary range that is checked below as "3" and "5".
        turn(R.id.wlvList1, 2);
        turn(R.id.wlvList2, 1);
        confirm();
        intention.findViewById(R.id.saveButton).performClick();
        waitFinished(intention);
        backTo(hub, intention);
        JSONObject savedIntention = onlyItem("D");
        assertEquals("Engineer", savedIntention.getString("expectedPosition"));
        assertEquals("\u4e92\u8054\u7f51/IT", savedIntention.getString("expectedIndustryLevel1"));
        assertEquals("\u8ba1\u7b97\u673a\u8f6f\u4ef6", savedIntention.getString("expectedIndustryLevel2"));
        assertEquals("3", savedIntention.getString("expectedSalaryMin"));
        assertEquals("5", savedIntention.getString("expectedSalaryMax"));

        // Skill (DescActivity) completes the required sections.
        saveDesc(hub, R.id.resumeLayout8, "Java");
        assertEquals("Java", JSON.parseObject(server().resumeSection(phone, "C")).getString("skillDescription"));
        waitUntil("resume finished", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return hub.getString(R.string.resumeFinished).equals(text(hub, R.id.resumeText11));
            }
        });

        PreviewActivity preview = openPreview(hub);
        assertEquals("Test University", text(preview, R.id.tvCollege));
        assertEquals("Engineer", text(preview, R.id.tvExpectedPosition));
        // The skill text is expected in tvPersonalPhone.
        assertEquals("Java", text(preview, R.id.tvPersonalPhone));
        // Sections with nothing saved yet must be hidden in the preview.
        assertEquals(View.GONE, preview.findViewById(R.id.groupEvaluation).getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.groupWork).getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.groupProject).getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.groupActivityAttest).getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.groupHonorAttest).getVisibility());

        // Work, to now, with its description from DescActivity.
        hub.findViewById(R.id.resumeLayout9).performClick();
        WorkActivity work = next(hub, WorkActivity.class);
        waitLoaded(work);
        type(work, R.id.companyInput, "Acme");
        type(work, R.id.positionInput, "Developer");
        pick(work, R.id.positionLayout);
        work.findViewById(R.id.startTimeLayout).performClick();
        idle();
        // Only the start time is turned on; no end time is picked for this job.
        turn(R.id.wlvList1, 1);
        confirm();
        describe(work, R.id.descriptionLayout, "Built things");
        work.findViewById(R.id.submitButton).performClick();
        waitFinished(work);
        backTo(hub, work);
        JSONObject savedWork = onlyItem("E");
        assertEquals("Acme", savedWork.getString("companyName"));
        // With no end time picked, the saved job has leaveYear "99999".
        assertEquals("99999", savedWork.getString("leaveYear"));
        assertEquals("Built things", savedWork.getString("workDesc"));

        // Project, with its description.
        hub.findViewById(R.id.resumeLayout7).performClick();
        ProjectActivity project = next(hub, ProjectActivity.class);
        waitLoaded(project);
        type(project, R.id.projectNameEdit, "Apollo");
        type(project, R.id.myDutyEdit, "Lead");
        pick(project, R.id.startTimeLayout);
        pick(project, R.id.endTimeLayout);
        describe(project, R.id.projectDescLayout, "Went to the moon");
        project.findViewById(R.id.saveButton).performClick();
        waitFinished(project);
        backTo(hub, project);
        assertEquals("Went to the moon", onlyItem("F").getString("projectDesc"));

        // Self evaluation (DescActivity).
        saveDesc(hub, R.id.resumeLayout4, "Calm and careful");
        assertEquals("Calm and careful", JSON.parseObject(server().resumeSection(phone, "G")).getString("selfEvaluation"));

        preview = openPreview(hub);
        assertEquals("Acme", text(preview, R.id.tvCompanyName));
        assertEquals("Apollo", text(preview, R.id.tvProjectName));
        // The self evaluation is expected in tvPersonalEmail.
        assertEquals("Calm and careful", text(preview, R.id.tvPersonalEmail));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.groupEvaluation).getVisibility());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.groupWork).getVisibility());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.groupProject).getVisibility());

        // Completed during this visit: the hub tells the task list to reload.
        hub.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(hub).getResultCode());
    }

    @Test
    public void activitiesAreListedAddedEditedAndDeleted() {
        ResumeActivity hub = openHub();
        hub.findViewById(R.id.resumeLayout1).performClick();
        ActivityAttestListActivity list = next(hub, ActivityAttestListActivity.class);
        waitLoaded(list);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rvAttestList);
        // A new user starts with no activity records.
        assertEquals(0, rows.getAdapter().getItemCount());

        // Add: the empty form is refused with its tip, the filled one is sent as a new record.
        list.findViewById(R.id.addButton).performClick();
        ActivityAttestActivity editor = next(list, ActivityAttestActivity.class);
        editor.findViewById(R.id.btnSave).performClick();
        idle();
        // The activity name is the first field checked, so the empty form gives its tip.
        assertEquals(editor.getString(R.string.enterActivityName), dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
        type(editor, R.id.companyNameEdit, "Marathon");
        type(editor, R.id.myPositionEdit, "City Club");
        // The editor's rows are used by their ids as they stand: two pickers, then a description
        // row.
        pick(editor, R.id.workDescLayout);
        pick(editor, R.id.leaveTimeLayout);
        describe(editor, R.id.companyLayout, "Ran 42 km");
        editor.findViewById(R.id.btnSave).performClick();
        waitFinished(editor);
        assertEquals("A", server().lastParams(SAVE).get("type"));
        assertEquals("Marathon", onlyItem("H").getString("activityName"));
        // The server's key for the one record; the later update must be sent with this same seq.
        String seq = server().resumeItems(phone, "H").keySet().iterator().next();
        backTo(list, editor);
        waitUntil("list reloaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1;
            }
        });
        // rowText joins every text in the row, so the name is found wherever it sits.
        assertTrue(rowText(row(rows, 0)).contains("Marathon"));

        // Edit: the row opens the record; the change is sent as an update of that record.
        tapRow(rows, 0);
        editor = next(list, ActivityAttestActivity.class);
        assertEquals("Marathon", text(editor, R.id.companyNameEdit));
        type(editor, R.id.companyNameEdit, "Half marathon");
        editor.findViewById(R.id.btnSave).performClick();
        waitFinished(editor);
        assertEquals("U", server().lastParams(SAVE).get("type"));
        // The update is sent for the existing record, identified by the seq read above.
        assertEquals(seq, server().lastParams(SAVE).get("seq"));
        assertEquals("Half marathon", onlyItem("H").getString("activityName"));
        backTo(list, editor);
        waitUntil("list reloaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowText(row(rows, 0)).contains("Half marathon");
            }
        });

        // Delete, after confirming.
        tapRow(rows, 0);
        editor = next(list, ActivityAttestActivity.class);
        // tvMenu on an opened record asks to delete it; the positive button confirms.
        editor.findViewById(R.id.tvMenu).performClick();
        idle();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFinished(editor);
        assertEquals("D", server().lastParams(SAVE).get("type"));
        // The delete is sent as type "D" and leaves the page with no items.
        assertTrue(server().resumeItems(phone, "H").isEmpty());
        backTo(list, editor);
        waitUntil("list reloaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter().getItemCount() == 0;
            }
        });
    }

    @Test
    public void honoursAreAddedAndAttestedOnesChosenForTheResume() {
        ResumeActivity hub = openHub();
        // One map is used for both seeded honours; only the name changes, so both have the same
        // sponsor.
        Map<String, String> fields = new java.util.HashMap<>();
        fields.put("honorName", "Gold medal");
        fields.put("sponsor", "Sports Union");
        String attested = server().seedAttest(phone, "HON", fields);
        fields.put("honorName", "Silver medal");
        // Two honours are seeded as attests, but the list below stays empty until one is chosen
        // for the resume.
        String other = server().seedAttest(phone, "HON", fields);

        hub.findViewById(R.id.resumeLayout5).performClick();
        HonorAttestListActivity list = next(hub, HonorAttestListActivity.class);
        waitLoaded(list);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rvAttestList);
        assertEquals(0, rows.getAdapter().getItemCount());

        // Add an honour of one's own.
        list.findViewById(R.id.btnCancel).performClick();
        HonorAttestActivity editor = next(list, HonorAttestActivity.class);
        type(editor, R.id.honorNameEdit, "Best paper");
        type(editor, R.id.sponsorEdit, "Conference");
        pick(editor, R.id.startTimeLayout);
        pick(editor, R.id.endTimeLayout);
        describe(editor, R.id.honorDescLayout, "For the paper");
        editor.findViewById(R.id.btnSave).performClick();
        waitFinished(editor);
        assertEquals("Best paper", onlyItem("I").getString("honorName"));
        backTo(list, editor);
        waitUntil("list reloaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter().getItemCount() == 1;
            }
        });

        // Manage: the attested honours are offered; the ticked one is sent and kept as shown.
        list.findViewById(R.id.btnAdd).performClick();
        ManageAttestListActivity manage = next(list, ManageAttestListActivity.class);
        waitLoaded(manage);
        // The manage screen must ask only for honour attests.
        assertEquals("HON", server().lastParams("/usr/attest/inquiryMyAttest.json").get("attestType"));
        RecyclerView attests = (RecyclerView) manage.findViewById(R.id.rvManageList);
        assertEquals(2, attests.getAdapter().getItemCount());
        // Row 0 is expected to be the honour seeded first, since ticking it marks "attested" and
        // not "other".
        CompoundButton box = checkBox(row(attests, 0));
        assertFalse(box.isChecked());
        box.performClick();
        manage.findViewById(R.id.tvMenu).performClick();
        waitFinished(manage);
        assertEquals("Y", server().attestVisibility(phone, attested));
        // The unticked attest stays hidden.
        assertEquals("N", server().attestVisibility(phone, other));
        backTo(list, manage);
        waitUntil("list reloaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Two rows now: the honour added by hand and the ticked attest.
                return rows.getAdapter().getItemCount() == 2;
            }
        });
        assertTrue(rowText(row(rows, 1)).contains("Gold medal"));

        list.findViewById(R.id.btnAdd).performClick();
        manage = next(list, ManageAttestListActivity.class);
        waitLoaded(manage);
        RecyclerView again = (RecyclerView) manage.findViewById(R.id.rvManageList);
        // Reopened, the manage screen shows the earlier choice: the first attest ticked, the
        // second not.
        assertTrue(checkBox(row(again, 0)).isChecked());
        assertFalse(checkBox(row(again, 1)).isChecked());
    }

    // ------------------------------------------------------------------ helpers
    private static String rowText(View view) {
        // Leaves add their text and a "|" mark; children are visited depth first, so a row with
        // "Marathon" and "City Club" gives "Marathon|City Club|". Views that are neither text nor
        // a group add nothing.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(rowText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    private static CompoundButton checkBox(View view) {
        // Returns the first CompoundButton found depth first, or null when the row has none.
        if (view instanceof CompoundButton) {
            return (CompoundButton) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CompoundButton found = checkBox(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Opens base info from the hub, saves it, and hands the result back so the hub reloads.
     */
    private void saveBaseInfo(ResumeActivity hub) {
        hub.findViewById(R.id.resumeLayout2).performClick();
        BaseInfoActivity editor = next(hub, BaseInfoActivity.class);
        waitLoaded(editor);
        fillBaseInfo(editor);
        backTo(hub, editor);
    }

    /** Fills base info through its pickers and fields and saves it. */
    private void fillBaseInfo(BaseInfoActivity editor) {
        pick(editor, R.id.clSex);
        pick(editor, R.id.clDomicile);
        pick(editor, R.id.clBorn);
        pick(editor, R.id.clWorkStart);
        // Uses the phone field, so openHub must have run before this.
        type(editor, R.id.etPhone, phone);
        type(editor, R.id.etEmail, "me@example.com");
        editor.findViewById(R.id.btnSubmit).performClick();
        // Returns only once the save has closed the editor.
        waitFinished(editor);
    }

    /** Opens a DescActivity section (skill or evaluation) from its hub row, types and saves. */
    private static void saveDesc(ResumeActivity hub, int row, String text) {
        hub.findViewById(row).performClick();
        DescActivity desc = next(hub, DescActivity.class);
        // Unlike describe, this section loads and saves through the server, so it waits for the
        // loading dialog to close and for the finish.
        waitLoaded(desc);
        type(desc, R.id.descEdit, text);
        desc.findViewById(R.id.tvMenu).performClick();
        waitFinished(desc);
        backTo(hub, desc);
    }

    /** Writes a description in DescActivity opened from the editor's row and brings it back. */
    private static void describe(Activity editor, int row, String text) {
        editor.findViewById(row).performClick();
        DescActivity desc = next(editor, DescActivity.class);
        type(desc, R.id.descEdit, text);
        desc.findViewById(R.id.tvMenu).performClick();
        // Here DescActivity is expected to close at once on tvMenu, with no wait, and its text
        // reaches the editor through backTo.
        assertTrue(desc.isFinishing());
        backTo(editor, desc);
    }

    private static PreviewActivity openPreview(ResumeActivity hub) {
        hub.findViewById(R.id.resumeButton2).performClick();
        PreviewActivity preview = next(hub, PreviewActivity.class);
        // The preview loads behind a dialog like the editors, so its views are read only after
        // that dialog has closed.
        waitLoaded(preview);
        return preview;
    }

    /** The one saved item of a list page, parsed. */
    private JSONObject onlyItem(String page) {
        Map<String, String> items = server().resumeItems(phone, page);
        // Fails unless the page holds exactly one item, so "only" is checked as well as read.
        assertEquals(1, items.size());
        return JSON.parseObject(items.values().iterator().next());
    }

    private static void confirm() {
        // The latest dialog is expected to be the sheet just opened; it must be showing before its
        // tvConfirm is tapped.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.tvConfirm).performClick();
        idle();
    }

    /** Taps a list row (the view of the row that handles taps). */
    private static void tapRow(RecyclerView list, int position) {
        View row = row(list, position);
        // The row's clickable view is tapped, and idle lets the tap's work run.
        clickable(row).performClick();
        idle();
    }

    /** A logged-in, real-name checked user; the page in Main's web tab opens the resume hub. */
    private ResumeActivity openHub() {
        phone = loggedInUser();
        // Real-name checking comes before Main starts, so the user data handed over below already
        // includes it.
        realNameCheck(phone);
        MainActivity main = startToMain();
        WebView web = (WebView) main.findViewById(R.id.wvWeb);
        JSONObject user = new JSONObject();
        user.put("realNameAuth", server().userField(phone, "realNameAuth"));
        user.put("invitationCode", server().userField(phone, "invitationCode"));
        // The user info goes to the page first, with realNameAuth and invitationCode read from the
        // server, and jumpToCV follows.
        callFromPage(web, "userInfoFromWeb", JSON.toJSONString(user));
        callFromPage(web, "jumpToCV", null);
        final ResumeActivity hub = next(main, ResumeActivity.class);
        waitUntil("resume status shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The base-info label is empty until the hub has loaded the resume statuses.
                return text(hub, R.id.mBaseInfoLabel).length() > 0;
            }
        });
        return hub;
    }

    /** Opens a wheel picker by tapping its row and confirms what it shows. */
    private static void pick(Activity activity, int row) {
        activity.findViewById(row).performClick();
        idle();
        // Confirms the picker with whatever it shows by default; no wheel is turned.
        confirm();
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Reads the text of the tip dialog's standard message view.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Waits for the loading dialog the editor opens on start to close. */
    private static void waitLoaded(final Activity editor) {
        waitUntil(editor.getClass().getSimpleName() + " loaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Done once the latest dialog exists and has closed; while no dialog exists yet,
                // it keeps waiting.
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && !d.isShowing();
            }
        });
    }

    private static void waitFinished(final Activity editor) {
        waitUntil(editor.getClass().getSimpleName() + " finished", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits on the finish because the save answer arrives after the tap.
                return editor.isFinishing();
            }
        });
    }

    /** Hands the finished editor's result to the screen that started it, as the system does. */
    private static void backTo(Activity parent, Activity child) {
        // Passes the child's intent, result code and result intent to the parent, then idle lets
        // the parent act on them.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }
}
