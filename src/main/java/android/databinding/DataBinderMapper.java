/*
 * Translates between layout resource ids, root-view tags and binding objects for the data binding
 * runtime. Two parallel static arrays pair each layout name with its R.layout id. getDataBinder
 * looks an id up to a name, requires the root view's tag to read "layout/<name>_0", and then
 * constructs the binding class chosen for that name. getLayoutId runs the same lookup from a tag
 * back to an id, and a separate table maps BR variable ids to property names for
 * convertBrIdToString. All tables are filled once during static initialisation and only read
 * afterwards, so instances carry no state of their own.
 */
package android.databinding;

import android.view.View;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.binding.ActivityAboutBindingImpl;
import com.melnomex.seekfunbook.binding.ActivityAttestBindingImpl;
import com.melnomex.seekfunbook.binding.ActivityAttestListBindingImpl;
import com.melnomex.seekfunbook.binding.ActivityBaseInfoBindingImpl;
import com.melnomex.seekfunbook.binding.ActivityEduBindingImpl;
import com.melnomex.seekfunbook.binding.ActivityGuidelineBindingImpl;
import com.melnomex.seekfunbook.binding.ActivityHonorAttestBindingImpl;
import com.melnomex.seekfunbook.binding.ActivityMyAttractionBindingImpl;
import com.melnomex.seekfunbook.binding.ActivityProjectBindingImpl;
import com.melnomex.seekfunbook.binding.ActivityResumeBinding;
import com.melnomex.seekfunbook.binding.ActivityServiceBindingImpl;
import com.melnomex.seekfunbook.binding.ActivitySettingBindingImpl;
import com.melnomex.seekfunbook.binding.ActivityTaskBindingImpl;
import com.melnomex.seekfunbook.binding.ActivityValidatePhoneBindingImpl;
import com.melnomex.seekfunbook.binding.ActivityWeb2BindingImpl;
import com.melnomex.seekfunbook.binding.FragmentWebBindingImpl;
import com.melnomex.seekfunbook.binding.ActivityWebBindingImpl;
import com.melnomex.seekfunbook.binding.BeeActivityBindingImpl;
import com.melnomex.seekfunbook.binding.ChangeAvatarBindingImpl;
import com.melnomex.seekfunbook.binding.ChangePhoneBindingImpl;
import com.melnomex.seekfunbook.binding.DescBindingImpl;
import com.melnomex.seekfunbook.binding.DevelopBindingImpl;
import com.melnomex.seekfunbook.binding.DialogQrCodeBindingImpl;
import com.melnomex.seekfunbook.binding.FlScanBindingImpl;
import com.melnomex.seekfunbook.binding.FragmentMeBindingImpl;
import com.melnomex.seekfunbook.binding.FragmentMessageBindingImpl;
import com.melnomex.seekfunbook.binding.HonorAttestBindingImpl;
import com.melnomex.seekfunbook.binding.HonorAttestListBinding;
import com.melnomex.seekfunbook.binding.IntentionBindingImpl;
import com.melnomex.seekfunbook.binding.InvitationCodeBindingImpl;
import com.melnomex.seekfunbook.binding.ItemAttestResumeBinding;
import com.melnomex.seekfunbook.binding.ItemFooterLoadBinding;
import com.melnomex.seekfunbook.binding.ItemResumePreviewAttestBindingImpl;
import com.melnomex.seekfunbook.binding.ItemShareBindingImpl;
import com.melnomex.seekfunbook.binding.ItemTabBindingImpl;
import com.melnomex.seekfunbook.binding.LayoutEmptyBindingImpl;
import com.melnomex.seekfunbook.binding.Link2ListBindingImpl;
import com.melnomex.seekfunbook.binding.LoadingBindingImpl;
import com.melnomex.seekfunbook.binding.LoginBindingImpl;
import com.melnomex.seekfunbook.binding.MainBindingImpl;
import com.melnomex.seekfunbook.binding.ManageListBindingImpl;
import com.melnomex.seekfunbook.binding.MessageDetailBindingImpl;
import com.melnomex.seekfunbook.binding.MessageItemBinding;
import com.melnomex.seekfunbook.binding.ModifyNicknameBindingImpl;
import com.melnomex.seekfunbook.binding.MyAssetBindingImpl;
import com.melnomex.seekfunbook.binding.PageGuidelineBindingImpl;
import com.melnomex.seekfunbook.binding.PageIntroduceBindingImpl;
import com.melnomex.seekfunbook.binding.PageRecordBindingImpl;
import com.melnomex.seekfunbook.binding.RealNameAuthActivityBindingImpl;
import com.melnomex.seekfunbook.binding.RegisterActivityBindingImpl;
import com.melnomex.seekfunbook.binding.ResultActivityBindingImpl;
import com.melnomex.seekfunbook.binding.ResumeItemBinding;
import com.melnomex.seekfunbook.binding.ResumePreviewBinding;
import com.melnomex.seekfunbook.binding.WorkActivityBindingImpl;

/**
 * Maps the app's binding layouts to their binding classes (what the data binding compiler writes
 * for DataBindingUtil). A binding layout's root view carries the tag "layout/&lt;name&gt;_0"; the
 * binding built for it is the class whose root cast matches the layout's root view.
 */
public class DataBinderMapper {

    /** At or above 14 ViewDataBinding keeps each binding under the view tag R.id.dataBinding. */
    static final int TARGET_MIN_SDK = 19;

    /** Layout names in the order of {@link #LAYOUT_IDS}. */
    private static final String[] LAYOUT_NAMES = {
        "activity_about",
        "activity_activity_attest",
        "activity_activity_attest_list",
        "activity_base_info",
        "activity_bee",
        "activity_change_avatar",
        "activity_change_phone",
        "activity_desc",
        "activity_developing",
        "activity_edu",
        "activity_guideline",
        "activity_honor_attest",
        "activity_honor_attest_list",
        "activity_intention",
        "activity_invitation_code",
        "activity_link2list",
        "activity_loading",
        "activity_login",
        "activity_main",
        "activity_manage_attest_list",
        "activity_message_detail",
        "activity_modify_nickname",
        "activity_my_asset",
        "activity_my_attraction",
        "activity_preview",
        "activity_project",
        "activity_real_name_auth",
        "activity_register",
        "activity_result",
        "activity_resume",
        "activity_scan",
        "activity_service",
        "activity_setting",
        "activity_task",
        "activity_validate_phone",
        "activity_web",
        "activity_web2",
        "activity_work",
        "dialog_qrcode",
        "fragment_me",
        "fragment_message",
        "fragment_web",
        "item_activity_attest",
        "item_footer",
        "item_honor_attest",
        "item_manage_attest",
        "item_message",
        "item_resume_preview_attest",
        "item_share",
        "item_tab",
        "layout_empty",
        "page_guideline",
        "page_introduce",
        "page_record",
    };

    /**
     * Must stay index-aligned with LAYOUT_NAMES, because nameOf and getLayoutId both return the
     * entry at the index they matched in the other array. Adding a layout therefore means putting
     * its name and id at the same position in both arrays, plus adding a case in getDataBinder's
     * switch.
     */
    private static final int[] LAYOUT_IDS = {
        R.layout.activity_about,
        R.layout.activity_activity_attest,
        R.layout.activity_activity_attest_list,
        R.layout.activity_base_info,
        R.layout.activity_bee,
        R.layout.activity_change_avatar,
        R.layout.activity_change_phone,
        R.layout.activity_desc,
        R.layout.activity_developing,
        R.layout.activity_edu,
        R.layout.activity_guideline,
        R.layout.activity_honor_attest,
        R.layout.activity_honor_attest_list,
        R.layout.activity_intention,
        R.layout.activity_invitation_code,
        R.layout.activity_link2list,
        R.layout.activity_loading,
        R.layout.activity_login,
        R.layout.activity_main,
        R.layout.activity_manage_attest_list,
        R.layout.activity_message_detail,
        R.layout.activity_modify_nickname,
        R.layout.activity_my_asset,
        R.layout.activity_my_attraction,
        R.layout.activity_preview,
        R.layout.activity_project,
        R.layout.activity_real_name_auth,
        R.layout.activity_register,
        R.layout.activity_result,
        R.layout.activity_resume,
        R.layout.activity_scan,
        R.layout.activity_service,
        R.layout.activity_setting,
        R.layout.activity_task,
        R.layout.activity_validate_phone,
        R.layout.activity_web,
        R.layout.activity_web2,
        R.layout.activity_work,
        R.layout.dialog_qrcode,
        R.layout.fragment_me,
        R.layout.fragment_message,
        R.layout.fragment_web,
        R.layout.item_activity_attest,
        R.layout.item_footer,
        R.layout.item_honor_attest,
        R.layout.item_manage_attest,
        R.layout.item_message,
        R.layout.item_resume_preview_attest,
        R.layout.item_share,
        R.layout.item_tab,
        R.layout.layout_empty,
        R.layout.page_guideline,
        R.layout.page_introduce,
        R.layout.page_record,
    };

    /**
     * Property names by BR id, taken from the bindings' setVariable setters. Id 73 is the host
     * variable every layout names differently (activity, fragment, presenter, ...), so it has no
     * single name here.
     */
    private static final android.util.SparseArray<String> BR_NAMES = new android.util.SparseArray<>();

    static {
        // Id 0, "_all", is the id data binding reports when every property of an observable
        // changed at once, rather than one named variable.
        BR_NAMES.put(0, "_all");
        BR_NAMES.put(2, "activity");
        BR_NAMES.put(16, "attraction");
        BR_NAMES.put(18, "avatarUrl");
        BR_NAMES.put(20, "baseInfo");
        BR_NAMES.put(31, "description");
        BR_NAMES.put(36, "edu");
        BR_NAMES.put(58, "honor");
        BR_NAMES.put(66, "intention");
        BR_NAMES.put(68, "invitationCode");
        BR_NAMES.put(69, "soundEnabled");
        BR_NAMES.put(76, "message");
        BR_NAMES.put(80, "nickname");
        BR_NAMES.put(81, "name");
        BR_NAMES.put(82, "footerText");
        BR_NAMES.put(83, "text");
        BR_NAMES.put(84, "project");
        BR_NAMES.put(97, "resume");
        BR_NAMES.put(98, "resumeBaseInfo");
        BR_NAMES.put(99, "resumeStatus");
        BR_NAMES.put(101, "personalEmail");
        BR_NAMES.put(104, "shareChannel");
        BR_NAMES.put(105, "personalPhone");
        // Both 83 and 113 map to "text", so convertBrIdToString gives the same name for two ids,
        // and that name alone cannot tell them apart.
        BR_NAMES.put(113, "text");
        BR_NAMES.put(121, "user");
        BR_NAMES.put(125, "title");
        BR_NAMES.put(126, "work");
        BR_NAMES.put(132, "personalName");
    }

    /**
     * Stateless: every table is static, so all instances behave alike.
     */
    public DataBinderMapper() {
    }

    /**
     * Returns null when layoutId is not one of the layouts in LAYOUT_IDS. For a known layout it
     * either returns a new binding or throws, so a null result never stands for a bad tag.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A linear scan of LAYOUT_IDS; for example, the id R.layout.item_tab yields "item_tab".
        String name = nameOf(layoutId);
        // The unknown-id check comes first, so for a layout this mapper does not know the view is
        // never inspected. An untagged view with an unknown id therefore gives null rather than an
        // exception.
        if (name == null) {
            return null;
        }
        // getTag() without a key returns the view's plain tag, the one set in the layout, not a
        // keyed tag.
        Object tag = view.getTag();
        // A missing tag and a wrong tag are told apart: null raises a plain RuntimeException,
        // while any other mismatch raises an IllegalArgumentException naming the layout and the
        // tag received.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // The comparison calls equals on the tag Object, so a tag that is not a String never
        // matches and also throws. For "item_tab" the only accepted tag is "layout/item_tab_0";
        // "layout/item_tab_1" fails.
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        // Every name in LAYOUT_NAMES has its own case here. Each case builds a fresh binding over
        // the same root view, and the class built is fixed per layout rather than derived from the
        // name.
        switch (name) {
            case "activity_about": return new ActivityAboutBindingImpl(bindingComponent, view);
            case "activity_activity_attest": return new ActivityAttestBindingImpl(bindingComponent, view);
            case "activity_activity_attest_list": return new ActivityAttestListBindingImpl(bindingComponent, view);
            case "activity_base_info": return new ActivityBaseInfoBindingImpl(bindingComponent, view);
            case "activity_bee": return new BeeActivityBindingImpl(bindingComponent, view);
            case "activity_change_avatar": return new ChangeAvatarBindingImpl(bindingComponent, view);
            case "activity_change_phone": return new ChangePhoneBindingImpl(bindingComponent, view);
            case "activity_desc": return new DescBindingImpl(bindingComponent, view);
            case "activity_developing": return new DevelopBindingImpl(bindingComponent, view);
            case "activity_edu": return new ActivityEduBindingImpl(bindingComponent, view);
            case "activity_guideline": return new ActivityGuidelineBindingImpl(bindingComponent, view);
            case "activity_honor_attest": return new ActivityHonorAttestBindingImpl(bindingComponent, view);
            case "activity_honor_attest_list": return new HonorAttestListBinding(bindingComponent, view);
            case "activity_intention": return new IntentionBindingImpl(bindingComponent, view);
            case "activity_invitation_code": return new InvitationCodeBindingImpl(bindingComponent, view);
            case "activity_link2list": return new Link2ListBindingImpl(bindingComponent, view);
            case "activity_loading": return new LoadingBindingImpl(bindingComponent, view);
            case "activity_login": return new LoginBindingImpl(bindingComponent, view);
            case "activity_main": return new MainBindingImpl(bindingComponent, view);
            case "activity_manage_attest_list": return new ManageListBindingImpl(bindingComponent, view);
            case "activity_message_detail": return new MessageDetailBindingImpl(bindingComponent, view);
            case "activity_modify_nickname": return new ModifyNicknameBindingImpl(bindingComponent, view);
            case "activity_my_asset": return new MyAssetBindingImpl(bindingComponent, view);
            case "activity_my_attraction": return new ActivityMyAttractionBindingImpl(bindingComponent, view);
            case "activity_preview": return new ResumePreviewBinding(bindingComponent, view);
            case "activity_project": return new ActivityProjectBindingImpl(bindingComponent, view);
            case "activity_real_name_auth": return new RealNameAuthActivityBindingImpl(bindingComponent, view);
            case "activity_register": return new RegisterActivityBindingImpl(bindingComponent, view);
            case "activity_result": return new ResultActivityBindingImpl(bindingComponent, view);
            case "activity_resume": return new ActivityResumeBinding(bindingComponent, view);
            case "activity_scan": return new FlScanBindingImpl(bindingComponent, view);
            case "activity_service": return new ActivityServiceBindingImpl(bindingComponent, view);
            case "activity_setting": return new ActivitySettingBindingImpl(bindingComponent, view);
            case "activity_task": return new ActivityTaskBindingImpl(bindingComponent, view);
            case "activity_validate_phone": return new ActivityValidatePhoneBindingImpl(bindingComponent, view);
            case "activity_web": return new ActivityWebBindingImpl(bindingComponent, view);
            case "activity_web2": return new ActivityWeb2BindingImpl(bindingComponent, view);
            case "activity_work": return new WorkActivityBindingImpl(bindingComponent, view);
            case "dialog_qrcode": return new DialogQrCodeBindingImpl(bindingComponent, view);
            case "fragment_me": return new FragmentMeBindingImpl(bindingComponent, view);
            case "fragment_message": return new FragmentMessageBindingImpl(bindingComponent, view);
            case "fragment_web": return new FragmentWebBindingImpl(bindingComponent, view);
            case "item_activity_attest": return new ItemAttestResumeBinding(bindingComponent, view);
            case "item_footer": return new ItemFooterLoadBinding(bindingComponent, view);
            case "item_honor_attest": return new HonorAttestBindingImpl(bindingComponent, view);
            case "item_manage_attest": return new ResumeItemBinding(bindingComponent, view);
            case "item_message": return new MessageItemBinding(bindingComponent, view);
            case "item_resume_preview_attest": return new ItemResumePreviewAttestBindingImpl(bindingComponent, view);
            case "item_share": return new ItemShareBindingImpl(bindingComponent, view);
            case "item_tab": return new ItemTabBindingImpl(bindingComponent, view);
            case "layout_empty": return new LayoutEmptyBindingImpl(bindingComponent, view);
            case "page_guideline": return new PageGuidelineBindingImpl(bindingComponent, view);
            case "page_introduce": return new PageIntroduceBindingImpl(bindingComponent, view);
            case "page_record": return new PageRecordBindingImpl(bindingComponent, view);
            // Reached only if a name is added to LAYOUT_NAMES without a matching case; the method
            // then returns null, just as for an unknown id.
            default: return null;
        }
    }

    /** No binding layout of this app has a merge root, so none binds to several views. */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returns null whatever views or layoutId it receives, including ids that are present in
        // LAYOUT_IDS.
        return null;
    }

    /** The layout id for a root tag "layout/&lt;name&gt;_0", or 0 when the tag names no binding layout. */
    public int getLayoutId(String tag) {
        // These guards run before the substring. A null tag, or one lacking the "layout/" prefix
        // or the "_0" suffix, maps to 0, which is never a valid resource id.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        // Strips 7 leading and 2 trailing characters: "layout/item_tab_0" (17 chars) gives
        // substring(7, 15) = "item_tab". The prefix ends in '/' and the suffix starts with '_', so
        // they cannot overlap and the indices stay in range. "layout/_0" gives an empty name,
        // which matches nothing.
        String name = tag.substring("layout/".length(), tag.length() - 2);
        // The reverse of nameOf: scans LAYOUT_NAMES and returns the id at the same index.
        for (int i = 0; i < LAYOUT_NAMES.length; i++) {
            if (LAYOUT_NAMES[i].equals(name)) {
                return LAYOUT_IDS[i];
            }
        }
        // Also reached for well-formed tags of layouts missing from the table, such as
        // "layout/unknown_0".
        return 0;
    }

    /**
     * Looks up a property name by BR id. Ids with no entry, such as 73, give null, because
     * SparseArray.get without a default returns null for missing keys.
     */
    public String convertBrIdToString(int id) {
        return BR_NAMES.get(id);
    }

    /**
     * The shared lookup behind getDataBinder. The first matching index wins, and null means the id
     * is not a binding layout in this table.
     */
    private static String nameOf(int layoutId) {
        // A linear scan over the table on every call; no map is built, so lookup cost grows with
        // the number of layouts.
        for (int i = 0; i < LAYOUT_IDS.length; i++) {
            if (LAYOUT_IDS[i] == layoutId) {
                return LAYOUT_NAMES[i];
            }
        }
        return null;
    }
}
