/*
 * Routes Android data binding requests to per-layout binding classes. getDataBinder switches on a
 * layout resource id and passes the view and the DataBindingComponent to the matching binding
 * class's static bind method. It returns null for any id it does not list. getLayoutId turns a
 * view tag of the form "layout/<name>_0" into the same kind of id, so a tag resolved there can be
 * fed straight into getDataBinder. A null or unknown tag yields 0, which no case in getDataBinder
 * matches. convertBrIdToString reads names from a one-entry static array in InnerBrLookup, and
 * since no instance state is kept, the methods can be called in any order.
 */
package android.databinding;

import android.view.View;

import com.example.sharesdkpro.databinding.ShareDialogDefaultBinding;
import com.king.sysclearning.paypkg.databinding.OldpayLayoutOrderDialogBinding;
import com.king.sysclearning.paypkg.databinding.OldpayMainActivityBinding;
import com.king.sysclearning.paypkg.databinding.OldpayMainFragmentBinding;
import com.king.sysclearning.youxue.databinding.CourseMainActivityBinding;
import com.king.sysclearning.youxue.databinding.CourseMainActivityItemBooksBinding;
import com.king.sysclearning.youxue.databinding.CourseMainActivityItemBooksLoadingBinding;
import com.king.sysclearning.youxue.databinding.CourseMainActivityToolbarBinding;
import com.king.sysclearning.youxue.databinding.CourseMainActivityToolbarSdkBinding;
import com.king.sysclearning.youxue.databinding.CourseMainActivityVersionBinding;
import com.king.sysclearning.youxue.databinding.CourseMainActivityVersionItemBinding;
import com.king.sysclearning.youxue.databinding.CourseMainFragmentBinding;
import com.king.sysclearning.youxue.databinding.PersonActivityFuctionGradeTeacherroleBinding;
import com.king.sysclearning.youxue.databinding.PersonActivityFuctionPayMEmptyBinding;
import com.king.sysclearning.youxue.databinding.PersonActivityFunctionViewBinding;
import com.king.sysclearning.youxue.databinding.PersonActivityPersonalHelpBinding;
import com.king.sysclearning.youxue.databinding.PersonActivitySystemSettingBinding;
import com.king.sysclearning.youxue.databinding.PersonCommonPersonalHeadBinding;
import com.king.sysclearning.youxue.databinding.PersonDialogPersonalInviteBinding;
import com.king.sysclearning.youxue.databinding.PersonDialogPersonalSchoolBinding;
import com.king.sysclearning.youxue.databinding.PersonDialogTakephotoHeadBinding;
import com.king.sysclearning.youxue.databinding.PersonFragmentModifyNicknameBinding;
import com.king.sysclearning.youxue.databinding.PersonFragmentPersonalAddressBinding;
import com.king.sysclearning.youxue.databinding.PersonFragmentPersonalBinding;
import com.king.sysclearning.youxue.databinding.PersonFragmentPersonalCenterBinding;
import com.king.sysclearning.youxue.databinding.PersonFragmentPersonalCreateClasslBinding;
import com.king.sysclearning.youxue.databinding.PersonFragmentPersonalInfoBinding;
import com.king.sysclearning.youxue.databinding.PersonFragmentPersonalModifyNameBinding;
import com.king.sysclearning.youxue.databinding.PersonFragmentPersonalOrderlBinding;
import com.king.sysclearning.youxue.databinding.PersonFragmentPersonalRoleBinding;
import com.king.sysclearning.youxue.databinding.PersonFragmentPersonalSaveInfoBinding;
import com.king.sysclearning.youxue.databinding.PersonFragmentPersonalSearchSchoolBinding;
import com.king.sysclearning.youxue.databinding.PersonGradeActivityJoinClassBinding;
import com.king.sysclearning.youxue.databinding.PersonGradeActivityJoinClassedBinding;
import com.king.sysclearning.youxue.databinding.PersonGradeActivityTeacherClassManagerBinding;
import com.king.sysclearning.youxue.databinding.PersonGradeClassInfoBinding;
import com.king.sysclearning.youxue.databinding.PersonGradeDialogJoinClassBinding;
import com.king.sysclearning.youxue.databinding.PersonGradeFragmentSearchClassBinding;
import com.king.sysclearning.youxue.databinding.PersonGradeJoinTeacherTextBinding;
import com.king.sysclearning.youxue.databinding.PersonGradeTeacherClassInfoBinding;
import com.king.sysclearning.youxue.databinding.PersonItemPersonalAddressBinding;
import com.king.sysclearning.youxue.databinding.PersonItemPersonalBinding;
import com.king.sysclearning.youxue.databinding.PersonItemPersonalCenterBinding;
import com.king.sysclearning.youxue.databinding.PersonItemPersonalFooterBinding;
import com.king.sysclearning.youxue.databinding.PersonItemPersonalLocalBinding;
import com.king.sysclearning.youxue.databinding.PersonItemPersonalOrderBinding;
import com.king.sysclearning.youxue.databinding.PersonItemPersonalPinyinBinding;
import com.king.sysclearning.youxue.databinding.PersonItemPersonalSchoolBinding;
import com.king.sysclearning.youxue.databinding.PersonMainActivityBinding;
import com.king.sysclearning.youxue.databinding.PersonMainActivityInfoNameToolbarBinding;
import com.king.sysclearning.youxue.databinding.PersonMainActivityInfoSchoolToolbarBinding;
import com.king.sysclearning.youxue.databinding.PersonMainActivityInviteStudentBinding;
import com.king.sysclearning.youxue.databinding.PersonMainFragmentBinding;
import com.king.sysclearning.youxue.databinding.YouxueappLaunchActivityLaunchBinding;
import com.king.sysclearning.youxue.databinding.YouxueappLoginActivityBinding;
import com.king.sysclearning.youxue.databinding.YouxueappMainActivityBinding;
import com.king.sysclearning.youxue.databinding.YouxueappMainFragmentBinding;
import com.king.sysclearning.youxue.databinding.YouxueappRegisterActivityAgreementBinding;
import com.king.sysclearning.youxue.databinding.YouxueappRegisterActivityPasswordBinding;
import com.king.sysclearning.youxue.databinding.YouxueappRegisterActivityRegisterBinding;
import com.zalrino.english.R;
import com.zalrino.english.databinding.XyfunnydubActivityDubVideoInfoBinding;
import com.zalrino.english.databinding.XyfunnydubActivityRanklistVideodetailBinding;
import com.zalrino.english.databinding.XyfunnydubFragmentDubProcessBinding;
import com.zalrino.english.databinding.XyfunnydubFragmentDubResultBinding;
import com.zalrino.english.databinding.XyfunnydubFragmentDubbingBinding;
import com.zalrino.english.databinding.XyfunnydubItemDubMultipleListBinding;
import com.zalrino.english.databinding.XyfunnydubItemOwndubListBinding;
import com.zalrino.english.databinding.XyfunnydubMainActivityBinding;
import com.zalrino.english.databinding.XyfunnydubMainFirstBinding;
import com.zalrino.english.databinding.XyfunnydubMainFragmentBinding;
import com.zalrino.english.databinding.XyfunnydubMainItemVideosBinding;
import com.zalrino.english.databinding.XyfunnydubOwndubActivityBinding;
import com.zalrino.english.databinding.XyfunnydubOwndubFragmentBinding;
import com.zalrino.english.databinding.XyfunnydubVideoDetailActivityBinding;
import com.zalrino.english.databinding.XylistenActivityEverBinding;
import com.zalrino.english.databinding.XylistenMainActivityBinding;
import com.zalrino.english.databinding.XylistenMainFragmentBinding;
import com.zalrino.english.databinding.XylistenreadMainActivityBinding;
import com.zalrino.english.databinding.XymainlistCatalogueFragmentBinding;
import com.zalrino.english.databinding.XymainlistItemModuleBinding;
import com.zalrino.english.databinding.XymainlistMainActivityBinding;
import com.zalrino.english.databinding.XymainlistMainActivityEnterBinding;
import com.zalrino.english.databinding.XymainlistMainActivityEnterToolbarBinding;
import com.zalrino.english.databinding.XymainlistMainActivityEnterToolbarSdkBinding;
import com.zalrino.english.databinding.XymainlistMainFirstBinding;
import com.zalrino.english.databinding.XymainlistMainFragmentBinding;
import com.zalrino.english.databinding.XymainlistMainFragmentEnterBinding;
import com.zalrino.english.databinding.XymainlistModuleFragmentBinding;
import com.zalrino.english.databinding.XypointreadMainActivityBinding;
import com.zalrino.english.databinding.XypointreadMainFirstBinding;
import com.zalrino.english.databinding.XypointreadMainFragmentBinding;
import com.zalrino.english.databinding.XyworkbookBinding;
import com.zalrino.english.databinding.XyworkbookListTitleBinding;
import com.zalrino.english.databinding.XyworkbookMainActivityBinding;
import com.zalrino.english.databinding.XyworkbookMainFragmentBinding;
import com.zalrino.english.databinding.XyworkbookMaincontentBinding;
import com.cylafen.zalrino.ui.core.databinding.CoreBaseActivityBarFragmentBinding;
import com.cylafen.zalrino.ui.core.databinding.CoreBaseActivityBinding;
import com.cylafen.zalrino.ui.core.databinding.CoreBaseActivityNobarBinding;
import com.cylafen.zalrino.ui.core.databinding.CoreBaseDialogBinding;
import com.cylafen.zalrino.ui.core.databinding.CoreBaseDialogfragmentBinding;
import com.cylafen.zalrino.ui.core.databinding.CoreBaseFragmentBinding;
import com.cylafen.zalrino.ui.core.databinding.CoreBaseTranslateActivityBinding;
import com.cylafen.zalrino.ui.core.databinding.CoreBaseUiStatusBinding;
import com.cylafen.zalrino.ui.core.databinding.CoreBaseUiToobarBinding;
import com.cylafen.zalrino.ui.core.databinding.CoreFunctionUpdateActivityBinding;
import com.cylafen.zalrino.ui.core.databinding.CoreFunctionUpdateFragmentBinding;
import com.cylafen.zalrino.ui.core.databinding.CoreWebviewActivityBarBinding;
import com.cylafen.zalrino.ui.core.databinding.CoreWebviewActivityBinding;
import com.cylafen.zalrino.ui.core.databinding.CoreWebviewFragmentBinding;
import com.cylafen.temppay.databinding.PayInfoFailLoadedBinding;
import com.cylafen.temppay.databinding.PayInfoFailPurchaseBinding;
import com.cylafen.temppay.databinding.PayInfoMainActivityBinding;
import com.cylafen.temppay.databinding.PayInfoMainActivityNoticeBinding;
import com.cylafen.temppay.databinding.PayInfoMainFragmentBinding;
import com.cylafen.temppay.databinding.PayInfoOpenLearnNewBinding;
import com.cylafen.temppay.databinding.PayInfoPayOrRefuseNewBinding;
import com.cylafen.temppay.databinding.PayInfoSelectBookcatalogBinding;
import com.cylafen.temppay.databinding.PayInfoSelectBookcatalogItemBinding;
import com.cylafen.temppay.databinding.PayInfoSelectYhTicketBinding;
import com.cylafen.temppay.databinding.PayMainActivityBinding;
import com.cylafen.temppay.databinding.PayMainFragmentBinding;

/**
 * Package-private, so only code in android.databinding can create or call it. It has no instance
 * fields: every answer comes from switch statements and one static array, so a single instance
 * gives the same results to any number of callers and needs no locking.
 */
class DataBinderMapper {
  /**
   * Declared static final with a constant initializer, so any class that reads it gets the value
   * 16 inlined at compile time. Changing it here only reaches readers that are recompiled.
   */
  final static int TARGET_MIN_SDK = 16;

  /**
   * Takes no arguments and sets nothing, because the mapper has no fields; any number of instances
   * may be created and they all behave the same.
   */
  public DataBinderMapper() {
  }

  /**
   * Each case returns at once, so there is no fall-through between layouts and at most one bind
   * call runs per lookup. The view is expected to be the root of a layout inflated from the id
   * passed in, and bindingComponent is forwarded untouched to the chosen bind method. An id that
   * no case lists skips the whole switch and gets null, so callers must check the result before
   * using it.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Every case label must be a distinct compile-time constant, or the switch will not compile.
    // Labels come from two R classes: this module's R and com.ixvolio.syslearning.R. A layout added
    // to this switch also needs a matching entry in getLayoutId(String), or a tagged view cannot
    // be routed back here.
    switch(layoutId) {
      // Worked case: a layoutId equal to R.layout.core_base_activity selects this label, calls
      // CoreBaseActivityBinding.bind(view, bindingComponent) and returns that binding. The tag
      // "layout/core_base_activity_0" resolves to the same constant in getLayoutId, so a tagged
      // view gets from tag to binding in two steps.
      case R.layout.core_base_activity:
        return CoreBaseActivityBinding.bind(view, bindingComponent);
      // Every core label reads the imported R, and each has a tag in getLayoutId that returns the
      // same R constant, for example "layout/core_base_activity_bar_fragment_0". Renaming a core
      // layout means changing the label, the binding class and that tag together.
      case R.layout.core_base_activity_bar_fragment:
        return CoreBaseActivityBarFragmentBinding.bind(view, bindingComponent);
      // core_base_activity and core_base_activity_nobar are separate layouts with separate binding
      // classes. A view inflated from one must be passed with its own id, or the bind method for
      // the other layout receives a view tree it was not written for.
      case R.layout.core_base_activity_nobar:
        return CoreBaseActivityNobarBinding.bind(view, bindingComponent);
      // core_base_dialog and core_base_dialogfragment share a prefix but are distinct labels.
      // Their tags, "layout/core_base_dialog_0" and "layout/core_base_dialogfragment_0", are told
      // apart in getLayoutId by an exact equals, not by prefix.
      case R.layout.core_base_dialog:
        return CoreBaseDialogBinding.bind(view, bindingComponent);
      case R.layout.core_base_dialogfragment:
        return CoreBaseDialogfragmentBinding.bind(view, bindingComponent);
      case R.layout.core_base_fragment:
        return CoreBaseFragmentBinding.bind(view, bindingComponent);
      // The translate activity layout, like its neighbours, takes its id from the imported R. Its
      // tag "layout/core_base_translate_activity_0" returns the same constant.
      case R.layout.core_base_translate_activity:
        return CoreBaseTranslateActivityBinding.bind(view, bindingComponent);
      case R.layout.core_base_ui_status:
        return CoreBaseUiStatusBinding.bind(view, bindingComponent);
      // The layout name is spelled "toobar" in this label, in the binding class name and in the
      // tag "layout/core_base_ui_toobar_0". Changing the spelling in one place without the others
      // breaks the chain from tag to id to binding.
      case R.layout.core_base_ui_toobar:
        return CoreBaseUiToobarBinding.bind(view, bindingComponent);
      // core_function_update_activity and core_function_update_fragment are a pair bound by
      // separate classes; an activity root passed with the fragment's id goes to the fragment
      // binding, so the id must match the layout actually inflated.
      case R.layout.core_function_update_activity:
        return CoreFunctionUpdateActivityBinding.bind(view, bindingComponent);
      case R.layout.core_function_update_fragment:
        return CoreFunctionUpdateFragmentBinding.bind(view, bindingComponent);
      // Three webview layouts follow: activity, activity with bar, and fragment. Each is bound by
      // its own class, and all three read the imported R, as do their tags in getLayoutId.
      case R.layout.core_webview_activity:
        return CoreWebviewActivityBinding.bind(view, bindingComponent);
      case R.layout.core_webview_activity_bar:
        return CoreWebviewActivityBarBinding.bind(view, bindingComponent);
      case R.layout.core_webview_fragment:
        return CoreWebviewFragmentBinding.bind(view, bindingComponent);
      // From here most labels are read from com.ixvolio.syslearning.R, while a few further down use
      // the imported R. Whichever class supplies the label must also be the one whose id the
      // inflated view actually carries.
      case com.ixvolio.syslearning.R.layout.course_main_activity:
        // From here the labels read the other R class. Worked case: the tag
        // "layout/course_main_activity_0" resolves in getLayoutId to that class's
        // course_main_activity, which is exactly this label, so CourseMainActivityBinding is
        // returned.
        return CourseMainActivityBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.course_main_activity_item_books:
        // course_main_activity_item_books and course_main_activity_item_books_loading are separate
        // layouts. The loading variant has its own binding class and its own tag, so each view
        // must be passed with its own id.
        return CourseMainActivityItemBooksBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.course_main_activity_item_books_loading:
        return CourseMainActivityItemBooksLoadingBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.course_main_activity_toolbar:
        return CourseMainActivityToolbarBinding.bind(view, bindingComponent);
      // course_main_activity_toolbar and its _sdk variant are separate entries. A longer layout
      // name never falls back to the shorter one, because the switch compares whole int ids.
      case com.ixvolio.syslearning.R.layout.course_main_activity_toolbar_sdk:
        return CourseMainActivityToolbarSdkBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.course_main_activity_version:
        return CourseMainActivityVersionBinding.bind(view, bindingComponent);
      // course_main_activity_version_item is a separate layout from course_main_activity_version,
      // with a separate binding class and a separate tag in getLayoutId.
      case com.ixvolio.syslearning.R.layout.course_main_activity_version_item:
        return CourseMainActivityVersionItemBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.course_main_fragment:
        return CourseMainFragmentBinding.bind(view, bindingComponent);
      // The oldpay labels read the other R class, while their binding classes come from a package
      // of their own. The label decides which case runs, and the import list decides which class
      // the bind call reaches, so the two must name the same layout.
      case com.ixvolio.syslearning.R.layout.oldpay_layout_order_dialog:
        return OldpayLayoutOrderDialogBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.oldpay_main_activity:
        return OldpayMainActivityBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.oldpay_main_fragment:
        return OldpayMainFragmentBinding.bind(view, bindingComponent);
      // The pay_info and pay_main labels also read the other R class, and their binding classes
      // are imported from yet another package. Each label still pairs with the binding named after
      // the same layout, for example pay_info_fail_loaded with PayInfoFailLoadedBinding.
      case com.ixvolio.syslearning.R.layout.pay_info_fail_loaded:
        return PayInfoFailLoadedBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.pay_info_fail_purchase:
        return PayInfoFailPurchaseBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.pay_info_main_activity:
        return PayInfoMainActivityBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.pay_info_main_activity_notice:
        return PayInfoMainActivityNoticeBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.pay_info_main_fragment:
        return PayInfoMainFragmentBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.pay_info_open_learn_new:
        return PayInfoOpenLearnNewBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.pay_info_pay_or_refuse_new:
        return PayInfoPayOrRefuseNewBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.pay_info_select_bookcatalog:
        return PayInfoSelectBookcatalogBinding.bind(view, bindingComponent);
      // pay_info_select_bookcatalog_item has its own binding, distinct from the
      // pay_info_select_bookcatalog binding just above. A row view and the catalog view are bound
      // by different classes even though their names overlap.
      case com.ixvolio.syslearning.R.layout.pay_info_select_bookcatalog_item:
        return PayInfoSelectBookcatalogItemBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.pay_info_select_yh_ticket:
        return PayInfoSelectYhTicketBinding.bind(view, bindingComponent);
      // pay_main_activity and pay_main_fragment are separate from the pay_info layouts above.
      // Their tags, "layout/pay_main_activity_0" and "layout/pay_main_fragment_0", resolve through
      // the other R class as well.
      case com.ixvolio.syslearning.R.layout.pay_main_activity:
        return PayMainActivityBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.pay_main_fragment:
        return PayMainFragmentBinding.bind(view, bindingComponent);
      // The person labels cover activities, dialogs, fragments and list items. Every one reads the
      // other R class, and every one has a tag in getLayoutId returning that same constant. Names
      // such as person_activity_fuction_grade_teacherrole must match the tag text letter for
      // letter.
      case com.ixvolio.syslearning.R.layout.person_activity_fuction_grade_teacherrole:
        return PersonActivityFuctionGradeTeacherroleBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.person_activity_fuction_pay_m_empty:
        return PersonActivityFuctionPayMEmptyBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.person_activity_function_view:
        return PersonActivityFunctionViewBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.person_activity_personal_help:
        return PersonActivityPersonalHelpBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.person_activity_system_setting:
        return PersonActivitySystemSettingBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.person_common_personal_head:
        return PersonCommonPersonalHeadBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.person_dialog_personal_invite:
        return PersonDialogPersonalInviteBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.person_dialog_personal_school:
        return PersonDialogPersonalSchoolBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.person_dialog_takephoto_head:
        return PersonDialogTakephotoHeadBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.person_fragment_modify_nickname:
        return PersonFragmentModifyNicknameBinding.bind(view, bindingComponent);
      // person_fragment_personal is the bare form of several longer person_fragment_personal_*
      // layouts. Each of those has its own label here, so this case catches only its own id.
      case com.ixvolio.syslearning.R.layout.person_fragment_personal:
        return PersonFragmentPersonalBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.person_fragment_personal_address:
        return PersonFragmentPersonalAddressBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.person_fragment_personal_center:
        return PersonFragmentPersonalCenterBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.person_fragment_personal_create_classl:
        return PersonFragmentPersonalCreateClasslBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.person_fragment_personal_info:
        return PersonFragmentPersonalInfoBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.person_fragment_personal_modify_name:
        return PersonFragmentPersonalModifyNameBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.person_fragment_personal_orderl:
        return PersonFragmentPersonalOrderlBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.person_fragment_personal_role:
        return PersonFragmentPersonalRoleBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.person_fragment_personal_save_info:
        return PersonFragmentPersonalSaveInfoBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.person_fragment_personal_search_school:
        return PersonFragmentPersonalSearchSchoolBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.person_grade_activity_join_class:
        return PersonGradeActivityJoinClassBinding.bind(view, bindingComponent);
      // person_grade_activity_join_class and person_grade_activity_join_classed are distinct
      // entries. Their tags differ only after "join_class", and equals compares the whole string,
      // so neither can resolve to the other.
      case com.ixvolio.syslearning.R.layout.person_grade_activity_join_classed:
        return PersonGradeActivityJoinClassedBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.person_grade_activity_teacher_class_manager:
        return PersonGradeActivityTeacherClassManagerBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.person_grade_class_info:
        return PersonGradeClassInfoBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.person_grade_dialog_join_class:
        return PersonGradeDialogJoinClassBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.person_grade_fragment_search_class:
        return PersonGradeFragmentSearchClassBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.person_grade_join_teacher_text:
        return PersonGradeJoinTeacherTextBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.person_grade_teacher_class_info:
        return PersonGradeTeacherClassInfoBinding.bind(view, bindingComponent);
      // person_item_personal and its suffixed variants (address, center, footer, local, order,
      // pinyin, school) each map to their own binding. The bare person_item_personal label is not
      // a fallback for any of them.
      case com.ixvolio.syslearning.R.layout.person_item_personal:
        return PersonItemPersonalBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.person_item_personal_address:
        return PersonItemPersonalAddressBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.person_item_personal_center:
        return PersonItemPersonalCenterBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.person_item_personal_footer:
        return PersonItemPersonalFooterBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.person_item_personal_local:
        return PersonItemPersonalLocalBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.person_item_personal_order:
        return PersonItemPersonalOrderBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.person_item_personal_pinyin:
        return PersonItemPersonalPinyinBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.person_item_personal_school:
        return PersonItemPersonalSchoolBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.person_main_activity:
        return PersonMainActivityBinding.bind(view, bindingComponent);
      // The info name toolbar and the info school toolbar are separate layouts with separate
      // bindings. Each has its own tag in getLayoutId that returns its own constant.
      case com.ixvolio.syslearning.R.layout.person_main_activity_info_name_toolbar:
        return PersonMainActivityInfoNameToolbarBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.person_main_activity_info_school_toolbar:
        return PersonMainActivityInfoSchoolToolbarBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.person_main_activity_invite_student:
        return PersonMainActivityInviteStudentBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.person_main_fragment:
        return PersonMainFragmentBinding.bind(view, bindingComponent);
      // share_dialog_default reads the other R class, although its binding class is imported from
      // a package of its own. Only the label's int value matters to the switch.
      case com.ixvolio.syslearning.R.layout.share_dialog_default:
        return ShareDialogDefaultBinding.bind(view, bindingComponent);
      // The xyfunnydub labels read the other R class, except xyfunnydub_main_fragment further
      // down, so this group takes its ids from both R sources.
      case com.ixvolio.syslearning.R.layout.xyfunnydub_activity_dub_video_info:
        return XyfunnydubActivityDubVideoInfoBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.xyfunnydub_activity_ranklist_videodetail:
        return XyfunnydubActivityRanklistVideodetailBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.xyfunnydub_fragment_dub_process:
        return XyfunnydubFragmentDubProcessBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.xyfunnydub_fragment_dub_result:
        return XyfunnydubFragmentDubResultBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.xyfunnydub_fragment_dubbing:
        return XyfunnydubFragmentDubbingBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.xyfunnydub_item_dub_multiple_list:
        return XyfunnydubItemDubMultipleListBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.xyfunnydub_item_owndub_list:
        return XyfunnydubItemOwndubListBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.xyfunnydub_main_activity:
        return XyfunnydubMainActivityBinding.bind(view, bindingComponent);
      // xyfunnydub_main_first reads the other R class, while the main fragment just below reads
      // the imported R. Each agrees with its own tag in getLayoutId.
      case com.ixvolio.syslearning.R.layout.xyfunnydub_main_first:
        return XyfunnydubMainFirstBinding.bind(view, bindingComponent);
      // This label, unlike its neighbours, reads the imported R, and the tag
      // "layout/xyfunnydub_main_fragment_0" in getLayoutId returns the same imported constant, so
      // the two agree. Moving only one side to the other R would make the tag resolve to an id
      // this label does not hold, unless both R classes carry the same value, and getDataBinder
      // would then return null.
      case R.layout.xyfunnydub_main_fragment:
        return XyfunnydubMainFragmentBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.xyfunnydub_main_item_videos:
        return XyfunnydubMainItemVideosBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.xyfunnydub_owndub_activity:
        return XyfunnydubOwndubActivityBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.xyfunnydub_owndub_fragment:
        return XyfunnydubOwndubFragmentBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.xyfunnydub_video_detail_activity:
        return XyfunnydubVideoDetailActivityBinding.bind(view, bindingComponent);
      // xylisten_activity_ever reads the other R class, while the two xylisten main layouts that
      // follow read the imported R. The tag for each uses the same R as its label.
      case com.ixvolio.syslearning.R.layout.xylisten_activity_ever:
        return XylistenActivityEverBinding.bind(view, bindingComponent);
      // Worked case: the tag "layout/xylisten_main_activity_0" resolves to
      // R.layout.xylisten_main_activity, which matches this label, so
      // XylistenMainActivityBinding.bind runs with the given view and component.
      case R.layout.xylisten_main_activity:
        return XylistenMainActivityBinding.bind(view, bindingComponent);
      // xylisten_main_fragment likewise reads the imported R on both sides: in this label and in
      // the tag "layout/xylisten_main_fragment_0".
      case R.layout.xylisten_main_fragment:
        return XylistenMainFragmentBinding.bind(view, bindingComponent);
      // xylistenread_main_activity is a separate layout from xylisten_main_activity despite the
      // shared start. It reads the other R class both here and in its tag.
      case com.ixvolio.syslearning.R.layout.xylistenread_main_activity:
        return XylistenreadMainActivityBinding.bind(view, bindingComponent);
      // Most xymainlist labels read the other R class. xymainlist_main_first and
      // xymainlist_main_fragment read the imported R instead, and their tags in getLayoutId do the
      // same.
      case com.ixvolio.syslearning.R.layout.xymainlist_catalogue_fragment:
        return XymainlistCatalogueFragmentBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.xymainlist_item_module:
        return XymainlistItemModuleBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.xymainlist_main_activity:
        return XymainlistMainActivityBinding.bind(view, bindingComponent);
      // The enter, enter_toolbar and enter_toolbar_sdk layouts form a chain of ever longer names,
      // each with its own binding. Because matching is on whole ids here and on whole tag strings
      // in getLayoutId, adding a suffix never routes a view to the shorter layout.
      case com.ixvolio.syslearning.R.layout.xymainlist_main_activity_enter:
        return XymainlistMainActivityEnterBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.xymainlist_main_activity_enter_toolbar:
        return XymainlistMainActivityEnterToolbarBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.xymainlist_main_activity_enter_toolbar_sdk:
        return XymainlistMainActivityEnterToolbarSdkBinding.bind(view, bindingComponent);
      // Imported R here. The tag "layout/xymainlist_main_first_0" returns this same constant,
      // keeping tag lookup and binding lookup in step.
      case R.layout.xymainlist_main_first:
        return XymainlistMainFirstBinding.bind(view, bindingComponent);
      case R.layout.xymainlist_main_fragment:
        return XymainlistMainFragmentBinding.bind(view, bindingComponent);
      // xymainlist_main_fragment_enter reads the other R class, while xymainlist_main_fragment
      // just above reads the imported R. The two related layouts therefore take their ids from
      // different classes, and each tag must follow its own label.
      case com.ixvolio.syslearning.R.layout.xymainlist_main_fragment_enter:
        return XymainlistMainFragmentEnterBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.xymainlist_module_fragment:
        return XymainlistModuleFragmentBinding.bind(view, bindingComponent);
      // The xypointread activity and first layouts read the other R class, and the xypointread
      // fragment reads the imported R. Each tag in getLayoutId follows the same split.
      case com.ixvolio.syslearning.R.layout.xypointread_main_activity:
        return XypointreadMainActivityBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.xypointread_main_first:
        return XypointreadMainFirstBinding.bind(view, bindingComponent);
      case R.layout.xypointread_main_fragment:
        return XypointreadMainFragmentBinding.bind(view, bindingComponent);
      // xyworkbook is a layout whose name has no further part. Its tag "layout/xyworkbook_0" is
      // compared by equals, so it never matches "layout/xyworkbook_main_activity_0" or any other
      // xyworkbook tag.
      case com.ixvolio.syslearning.R.layout.xyworkbook:
        return XyworkbookBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.xyworkbook_list_title:
        return XyworkbookListTitleBinding.bind(view, bindingComponent);
      // xyworkbook_main_activity and xyworkbook_main_fragment read the imported R, while
      // xyworkbook, xyworkbook_list_title and xyworkbook_maincontent read the other R class, each
      // in step with its tag.
      case R.layout.xyworkbook_main_activity:
        return XyworkbookMainActivityBinding.bind(view, bindingComponent);
      case R.layout.xyworkbook_main_fragment:
        return XyworkbookMainFragmentBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.xyworkbook_maincontent:
        return XyworkbookMaincontentBinding.bind(view, bindingComponent);
      // The youxueapp layouts, from launch through registration, all read the other R class. Their
      // bindings come from the same package as the course and person bindings.
      case com.ixvolio.syslearning.R.layout.youxueapp_launch_activity_launch:
        return YouxueappLaunchActivityLaunchBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.youxueapp_login_activity:
        return YouxueappLoginActivityBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.youxueapp_main_activity:
        return YouxueappMainActivityBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.youxueapp_main_fragment:
        return YouxueappMainFragmentBinding.bind(view, bindingComponent);
      // The agreement, password and register layouts are three separate entries with three
      // bindings. Each tag, for example "layout/youxueapp_register_activity_password_0", resolves
      // only to its own id.
      case com.ixvolio.syslearning.R.layout.youxueapp_register_activity_agreement:
        return YouxueappRegisterActivityAgreementBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.youxueapp_register_activity_password:
        return YouxueappRegisterActivityPasswordBinding.bind(view, bindingComponent);
      case com.ixvolio.syslearning.R.layout.youxueapp_register_activity_register:
        return YouxueappRegisterActivityRegisterBinding.bind(view, bindingComponent);
    }
    // Reached when no label equals layoutId. 0, which getLayoutId returns for a null or unknown
    // tag, is never an Android resource id, so that value always lands here and yields null.
    return null;
  }

  /**
   * Overload for layouts bound from an array of root views. It returns null for every id and every
   * array, including null or empty ones, so none of the layouts listed above can be bound through
   * this path, and a caller must handle the null.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  /**
   * Converts a view tag to a layout id. Every recognised tag has the form "layout/<layout
   * name>_0". The switch first picks a candidate by String.hashCode and then confirms it with
   * equals, returning the matching R constant. A null tag, an unrecognised tag, or a hash match
   * whose text differs all return 0.
   */
  int getLayoutId(String tag) {
    // Checked before hashCode is called, because calling a method on a null tag would throw
    // NullPointerException. A view without a tag therefore resolves to 0 instead of crashing.
    if (tag == null) {
      return 0;
    }
    // Switching on the int hash keeps each lookup to one jump plus at most one string comparison,
    // instead of comparing the tag against every known string. Each case label has to equal the
    // String.hashCode of the tag tested inside it, so if a tag's text is edited, its label must be
    // recomputed, or the right tag never reaches its equals check.
    switch(tag.hashCode()) {
      // Worked case: the tag "layout/xylistenread_main_activity_0" enters here only because its
      // hashCode equals this label. It then passes equals and returns the other R class's
      // xylistenread_main_activity. A different string that happens to share this hash fails
      // equals and leaves by break.
      case -2136166038: {
        if(tag.equals("layout/xylistenread_main_activity_0")) {
          return com.ixvolio.syslearning.R.layout.xylistenread_main_activity;
        }
        // break leaves the switch rather than falling into the next case. A hash match with the
        // wrong text therefore skips every later case and continues to the final return 0.
        break;
      }
      // Cases are listed in ascending order of their int labels. The order has no effect on
      // matching, so a new tag can go anywhere, but duplicate labels would not compile, and two
      // tags sharing a hash would have to be tested by two equals checks inside one case.
      case -2108843195: {
        if(tag.equals("layout/xyfunnydub_fragment_dubbing_0")) {
          return com.ixvolio.syslearning.R.layout.xyfunnydub_fragment_dubbing;
        }
        break;
      }
      // Worked case: "layout/core_base_activity_0" passes equals and returns
      // R.layout.core_base_activity from the imported R. That is the first label in getDataBinder,
      // so the pair of calls yields a CoreBaseActivityBinding.
      case -2081651117: {
        if(tag.equals("layout/core_base_activity_0")) {
          return R.layout.core_base_activity;
        }
        break;
      }
      case -2028796926: {
        if(tag.equals("layout/youxueapp_login_activity_0")) {
          return com.ixvolio.syslearning.R.layout.youxueapp_login_activity;
        }
        break;
      }
      case -1971632455: {
        if(tag.equals("layout/xymainlist_catalogue_fragment_0")) {
          return com.ixvolio.syslearning.R.layout.xymainlist_catalogue_fragment;
        }
        break;
      }
      case -1967119192: {
        if(tag.equals("layout/course_main_fragment_0")) {
          return com.ixvolio.syslearning.R.layout.course_main_fragment;
        }
        break;
      }
      case -1960115982: {
        if(tag.equals("layout/person_activity_function_view_0")) {
          return com.ixvolio.syslearning.R.layout.person_activity_function_view;
        }
        break;
      }
      case -1940592622: {
        if(tag.equals("layout/person_item_personal_pinyin_0")) {
          return com.ixvolio.syslearning.R.layout.person_item_personal_pinyin;
        }
        break;
      }
      case -1888424708: {
        if(tag.equals("layout/person_activity_system_setting_0")) {
          return com.ixvolio.syslearning.R.layout.person_activity_system_setting;
        }
        break;
      }
      // The _sdk tag and the plain "layout/xymainlist_main_activity_enter_toolbar_0" tag sit in
      // different cases. Equals needs the full string, so a tag missing the _sdk suffix can only
      // reach the plain toolbar case.
      case -1884983756: {
        if(tag.equals("layout/xymainlist_main_activity_enter_toolbar_sdk_0")) {
          return com.ixvolio.syslearning.R.layout.xymainlist_main_activity_enter_toolbar_sdk;
        }
        break;
      }
      case -1833632892: {
        if(tag.equals("layout/person_fragment_personal_orderl_0")) {
          return com.ixvolio.syslearning.R.layout.person_fragment_personal_orderl;
        }
        break;
      }
      // This tag returns the imported R's constant, matching the imported-R label for
      // xylisten_main_fragment in getDataBinder. Both sides must move together if the layout's id
      // source changes.
      case -1792158379: {
        if(tag.equals("layout/xylisten_main_fragment_0")) {
          return R.layout.xylisten_main_fragment;
        }
        break;
      }
      case -1789142940: {
        if(tag.equals("layout/person_item_personal_local_0")) {
          return com.ixvolio.syslearning.R.layout.person_item_personal_local;
        }
        break;
      }
      case -1743786986: {
        if(tag.equals("layout/pay_info_pay_or_refuse_new_0")) {
          return com.ixvolio.syslearning.R.layout.pay_info_pay_or_refuse_new;
        }
        break;
      }
      case -1733296987: {
        if(tag.equals("layout/person_main_activity_invite_student_0")) {
          return com.ixvolio.syslearning.R.layout.person_main_activity_invite_student;
        }
        break;
      }
      case -1617735449: {
        if(tag.equals("layout/xypointread_main_activity_0")) {
          return com.ixvolio.syslearning.R.layout.xypointread_main_activity;
        }
        break;
      }
      case -1585318347: {
        if(tag.equals("layout/xyfunnydub_fragment_dub_process_0")) {
          return com.ixvolio.syslearning.R.layout.xyfunnydub_fragment_dub_process;
        }
        break;
      }
      case -1548911948: {
        if(tag.equals("layout/youxueapp_launch_activity_launch_0")) {
          return com.ixvolio.syslearning.R.layout.youxueapp_launch_activity_launch;
        }
        break;
      }
      // "layout/xymainlist_main_fragment_enter_0" and "layout/xymainlist_main_fragment_0" share a
      // prefix and sit in different cases. Because equals compares full strings, neither tag can
      // resolve to the other's layout, and they even return ids from different R classes.
      case -1517588354: {
        if(tag.equals("layout/xymainlist_main_fragment_enter_0")) {
          return com.ixvolio.syslearning.R.layout.xymainlist_main_fragment_enter;
        }
        break;
      }
      case -1504681324: {
        if(tag.equals("layout/person_fragment_personal_info_0")) {
          return com.ixvolio.syslearning.R.layout.person_fragment_personal_info;
        }
        break;
      }
      // Imported R again, in step with the xymainlist_main_first label in getDataBinder.
      case -1493375235: {
        if(tag.equals("layout/xymainlist_main_first_0")) {
          return R.layout.xymainlist_main_first;
        }
        break;
      }
      case -1483977058: {
        if(tag.equals("layout/course_main_activity_toolbar_sdk_0")) {
          return com.ixvolio.syslearning.R.layout.course_main_activity_toolbar_sdk;
        }
        break;
      }
      case -1467430184: {
        if(tag.equals("layout/xyfunnydub_video_detail_activity_0")) {
          return com.ixvolio.syslearning.R.layout.xyfunnydub_video_detail_activity;
        }
        break;
      }
      case -1459993063: {
        if(tag.equals("layout/xyfunnydub_fragment_dub_result_0")) {
          return com.ixvolio.syslearning.R.layout.xyfunnydub_fragment_dub_result;
        }
        break;
      }
      case -1440899622: {
        if(tag.equals("layout/person_main_activity_info_name_toolbar_0")) {
          return com.ixvolio.syslearning.R.layout.person_main_activity_info_name_toolbar;
        }
        break;
      }
      case -1427521139: {
        if(tag.equals("layout/xylisten_activity_ever_0")) {
          return com.ixvolio.syslearning.R.layout.xylisten_activity_ever;
        }
        break;
      }
      case -1356787306: {
        if(tag.equals("layout/pay_info_open_learn_new_0")) {
          return com.ixvolio.syslearning.R.layout.pay_info_open_learn_new;
        }
        break;
      }
      case -1331382750: {
        if(tag.equals("layout/pay_info_fail_loaded_0")) {
          return com.ixvolio.syslearning.R.layout.pay_info_fail_loaded;
        }
        break;
      }
      case -1296771645: {
        if(tag.equals("layout/person_grade_join_teacher_text_0")) {
          return com.ixvolio.syslearning.R.layout.person_grade_join_teacher_text;
        }
        break;
      }
      // "layout/xyworkbook_main_fragment_0" resolves through the imported R, as does its
      // getDataBinder label. By contrast, xyworkbook_maincontent uses the other R class on both
      // sides.
      case -1278719608: {
        if(tag.equals("layout/xyworkbook_main_fragment_0")) {
          return R.layout.xyworkbook_main_fragment;
        }
        break;
      }
      case -1245926308: {
        if(tag.equals("layout/person_fragment_personal_role_0")) {
          return com.ixvolio.syslearning.R.layout.person_fragment_personal_role;
        }
        break;
      }
      case -1140380702: {
        if(tag.equals("layout/person_main_fragment_0")) {
          return com.ixvolio.syslearning.R.layout.person_main_fragment;
        }
        break;
      }
      case -1134875772: {
        if(tag.equals("layout/person_item_personal_footer_0")) {
          return com.ixvolio.syslearning.R.layout.person_item_personal_footer;
        }
        break;
      }
      case -1103568348: {
        if(tag.equals("layout/core_base_translate_activity_0")) {
          return R.layout.core_base_translate_activity;
        }
        break;
      }
      case -1102802266: {
        if(tag.equals("layout/oldpay_layout_order_dialog_0")) {
          return com.ixvolio.syslearning.R.layout.oldpay_layout_order_dialog;
        }
        break;
      }
      case -1102668709: {
        if(tag.equals("layout/youxueapp_main_fragment_0")) {
          return com.ixvolio.syslearning.R.layout.youxueapp_main_fragment;
        }
        break;
      }
      // The bare "layout/person_item_personal_0" is a full-string match. Tags such as
      // "layout/person_item_personal_address_0" have their own cases and are never caught here.
      case -1101544904: {
        if(tag.equals("layout/person_item_personal_0")) {
          return com.ixvolio.syslearning.R.layout.person_item_personal;
        }
        break;
      }
      case -1091552372: {
        if(tag.equals("layout/youxueapp_register_activity_password_0")) {
          return com.ixvolio.syslearning.R.layout.youxueapp_register_activity_password;
        }
        break;
      }
      case -1024144517: {
        if(tag.equals("layout/core_base_ui_status_0")) {
          return R.layout.core_base_ui_status;
        }
        break;
      }
      case -990913289: {
        if(tag.equals("layout/person_grade_activity_join_class_0")) {
          return com.ixvolio.syslearning.R.layout.person_grade_activity_join_class;
        }
        break;
      }
      case -978758169: {
        if(tag.equals("layout/xymainlist_item_module_0")) {
          return com.ixvolio.syslearning.R.layout.xymainlist_item_module;
        }
        break;
      }
      case -936763052: {
        if(tag.equals("layout/person_grade_fragment_search_class_0")) {
          return com.ixvolio.syslearning.R.layout.person_grade_fragment_search_class;
        }
        break;
      }
      case -901469868: {
        if(tag.equals("layout/core_base_fragment_0")) {
          return R.layout.core_base_fragment;
        }
        break;
      }
      case -843902766: {
        if(tag.equals("layout/person_dialog_personal_school_0")) {
          return com.ixvolio.syslearning.R.layout.person_dialog_personal_school;
        }
        break;
      }
      case -821370036: {
        if(tag.equals("layout/person_fragment_personal_modify_name_0")) {
          return com.ixvolio.syslearning.R.layout.person_fragment_personal_modify_name;
        }
        break;
      }
      case -768388547: {
        if(tag.equals("layout/xymainlist_main_activity_enter_0")) {
          return com.ixvolio.syslearning.R.layout.xymainlist_main_activity_enter;
        }
        break;
      }
      case -735899469: {
        if(tag.equals("layout/pay_info_select_bookcatalog_0")) {
          return com.ixvolio.syslearning.R.layout.pay_info_select_bookcatalog;
        }
        break;
      }
      case -701626765: {
        if(tag.equals("layout/person_fragment_personal_create_classl_0")) {
          return com.ixvolio.syslearning.R.layout.person_fragment_personal_create_classl;
        }
        break;
      }
      case -585302710: {
        if(tag.equals("layout/pay_main_activity_0")) {
          return com.ixvolio.syslearning.R.layout.pay_main_activity;
        }
        break;
      }
      case -565861934: {
        if(tag.equals("layout/xymainlist_module_fragment_0")) {
          return com.ixvolio.syslearning.R.layout.xymainlist_module_fragment;
        }
        break;
      }
      case -513681498: {
        if(tag.equals("layout/xyfunnydub_activity_ranklist_videodetail_0")) {
          return com.ixvolio.syslearning.R.layout.xyfunnydub_activity_ranklist_videodetail;
        }
        break;
      }
      // xypointread_main_fragment is the one xypointread tag that returns an imported-R constant,
      // mirroring its getDataBinder label.
      case -437554200: {
        if(tag.equals("layout/xypointread_main_fragment_0")) {
          return R.layout.xypointread_main_fragment;
        }
        break;
      }
      case -429688736: {
        if(tag.equals("layout/share_dialog_default_0")) {
          return com.ixvolio.syslearning.R.layout.share_dialog_default;
        }
        break;
      }
      case -358152201: {
        if(tag.equals("layout/person_grade_activity_teacher_class_manager_0")) {
          return com.ixvolio.syslearning.R.layout.person_grade_activity_teacher_class_manager;
        }
        break;
      }
      case -355380563: {
        if(tag.equals("layout/oldpay_main_activity_0")) {
          return com.ixvolio.syslearning.R.layout.oldpay_main_activity;
        }
        break;
      }
      case -293946918: {
        if(tag.equals("layout/xypointread_main_first_0")) {
          return com.ixvolio.syslearning.R.layout.xypointread_main_first;
        }
        break;
      }
      case -290688851: {
        if(tag.equals("layout/xyfunnydub_main_first_0")) {
          return com.ixvolio.syslearning.R.layout.xyfunnydub_main_first;
        }
        break;
      }
      case -281473382: {
        if(tag.equals("layout/person_fragment_modify_nickname_0")) {
          return com.ixvolio.syslearning.R.layout.person_fragment_modify_nickname;
        }
        break;
      }
      case -101662783: {
        if(tag.equals("layout/core_webview_activity_0")) {
          return R.layout.core_webview_activity;
        }
        break;
      }
      case -26925274: {
        if(tag.equals("layout/person_activity_personal_help_0")) {
          return com.ixvolio.syslearning.R.layout.person_activity_personal_help;
        }
        break;
      }
      // course_main_activity_version_item has its own case, separate from
      // "layout/course_main_activity_version_0". Each returns the constant that selects its own
      // binding class in getDataBinder.
      case -351436: {
        if(tag.equals("layout/course_main_activity_version_item_0")) {
          return com.ixvolio.syslearning.R.layout.course_main_activity_version_item;
        }
        break;
      }
      case 41274772: {
        if(tag.equals("layout/youxueapp_register_activity_register_0")) {
          return com.ixvolio.syslearning.R.layout.youxueapp_register_activity_register;
        }
        break;
      }
      case 71492456: {
        if(tag.equals("layout/pay_info_main_activity_notice_0")) {
          return com.ixvolio.syslearning.R.layout.pay_info_main_activity_notice;
        }
        break;
      }
      case 98797598: {
        if(tag.equals("layout/person_grade_dialog_join_class_0")) {
          return com.ixvolio.syslearning.R.layout.person_grade_dialog_join_class;
        }
        break;
      }
      case 132044337: {
        if(tag.equals("layout/pay_info_main_activity_0")) {
          return com.ixvolio.syslearning.R.layout.pay_info_main_activity;
        }
        break;
      }
      case 155461471: {
        if(tag.equals("layout/pay_info_select_yh_ticket_0")) {
          return com.ixvolio.syslearning.R.layout.pay_info_select_yh_ticket;
        }
        break;
      }
      case 157017420: {
        if(tag.equals("layout/person_fragment_personal_save_info_0")) {
          return com.ixvolio.syslearning.R.layout.person_fragment_personal_save_info;
        }
        break;
      }
      case 175451907: {
        if(tag.equals("layout/person_main_activity_info_school_toolbar_0")) {
          return com.ixvolio.syslearning.R.layout.person_main_activity_info_school_toolbar;
        }
        break;
      }
      case 257375440: {
        if(tag.equals("layout/person_fragment_personal_address_0")) {
          return com.ixvolio.syslearning.R.layout.person_fragment_personal_address;
        }
        break;
      }
      case 272876487: {
        if(tag.equals("layout/xyworkbook_list_title_0")) {
          return com.ixvolio.syslearning.R.layout.xyworkbook_list_title;
        }
        break;
      }
      case 319249941: {
        if(tag.equals("layout/core_webview_activity_bar_0")) {
          return R.layout.core_webview_activity_bar;
        }
        break;
      }
      case 341175524: {
        if(tag.equals("layout/xymainlist_main_activity_0")) {
          return com.ixvolio.syslearning.R.layout.xymainlist_main_activity;
        }
        break;
      }
      case 374596411: {
        if(tag.equals("layout/person_fragment_personal_center_0")) {
          return com.ixvolio.syslearning.R.layout.person_fragment_personal_center;
        }
        break;
      }
      case 454820126: {
        if(tag.equals("layout/pay_info_fail_purchase_0")) {
          return com.ixvolio.syslearning.R.layout.pay_info_fail_purchase;
        }
        break;
      }
      case 475878183: {
        if(tag.equals("layout/person_dialog_personal_invite_0")) {
          return com.ixvolio.syslearning.R.layout.person_dialog_personal_invite;
        }
        break;
      }
      case 525619654: {
        if(tag.equals("layout/core_base_activity_nobar_0")) {
          return R.layout.core_base_activity_nobar;
        }
        break;
      }
      case 529327649: {
        if(tag.equals("layout/person_common_personal_head_0")) {
          return com.ixvolio.syslearning.R.layout.person_common_personal_head;
        }
        break;
      }
      case 545805115: {
        if(tag.equals("layout/youxueapp_register_activity_agreement_0")) {
          return com.ixvolio.syslearning.R.layout.youxueapp_register_activity_agreement;
        }
        break;
      }
      case 594791754: {
        if(tag.equals("layout/core_function_update_activity_0")) {
          return R.layout.core_function_update_activity;
        }
        break;
      }
      case 594878539: {
        if(tag.equals("layout/pay_main_fragment_0")) {
          return com.ixvolio.syslearning.R.layout.pay_main_fragment;
        }
        break;
      }
      case 673520987: {
        if(tag.equals("layout/person_fragment_personal_0")) {
          return com.ixvolio.syslearning.R.layout.person_fragment_personal;
        }
        break;
      }
      case 700036269: {
        if(tag.equals("layout/person_item_personal_address_0")) {
          return com.ixvolio.syslearning.R.layout.person_item_personal_address;
        }
        break;
      }
      case 742869001: {
        if(tag.equals("layout/xyfunnydub_item_owndub_list_0")) {
          return com.ixvolio.syslearning.R.layout.xyfunnydub_item_owndub_list;
        }
        break;
      }
      case 750844151: {
        if(tag.equals("layout/person_dialog_takephoto_head_0")) {
          return com.ixvolio.syslearning.R.layout.person_dialog_takephoto_head;
        }
        break;
      }
      case 814798689: {
        if(tag.equals("layout/pay_info_select_bookcatalog_item_0")) {
          return com.ixvolio.syslearning.R.layout.pay_info_select_bookcatalog_item;
        }
        break;
      }
      case 824800686: {
        if(tag.equals("layout/oldpay_main_fragment_0")) {
          return com.ixvolio.syslearning.R.layout.oldpay_main_fragment;
        }
        break;
      }
      case 827138561: {
        if(tag.equals("layout/xyfunnydub_main_item_videos_0")) {
          return com.ixvolio.syslearning.R.layout.xyfunnydub_main_item_videos;
        }
        break;
      }
      case 841797491: {
        if(tag.equals("layout/person_grade_class_info_0")) {
          return com.ixvolio.syslearning.R.layout.person_grade_class_info;
        }
        break;
      }
      case 886968240: {
        if(tag.equals("layout/person_grade_teacher_class_info_0")) {
          return com.ixvolio.syslearning.R.layout.person_grade_teacher_class_info;
        }
        break;
      }
      case 908147586: {
        if(tag.equals("layout/xyfunnydub_owndub_activity_0")) {
          return com.ixvolio.syslearning.R.layout.xyfunnydub_owndub_activity;
        }
        break;
      }
      case 952626432: {
        if(tag.equals("layout/course_main_activity_version_0")) {
          return com.ixvolio.syslearning.R.layout.course_main_activity_version;
        }
        break;
      }
      case 954058036: {
        if(tag.equals("layout/xyfunnydub_main_activity_0")) {
          return com.ixvolio.syslearning.R.layout.xyfunnydub_main_activity;
        }
        break;
      }
      // The tag text keeps the "toobar" spelling used by the layout's label and binding class.
      // Correcting it here alone would make equals fail, and the tag would resolve to 0.
      case 959702664: {
        if(tag.equals("layout/core_base_ui_toobar_0")) {
          return R.layout.core_base_ui_toobar;
        }
        break;
      }
      case 960304007: {
        if(tag.equals("layout/person_item_personal_order_0")) {
          return com.ixvolio.syslearning.R.layout.person_item_personal_order;
        }
        break;
      }
      case 963109455: {
        if(tag.equals("layout/xyfunnydub_activity_dub_video_info_0")) {
          return com.ixvolio.syslearning.R.layout.xyfunnydub_activity_dub_video_info;
        }
        break;
      }
      case 1078518466: {
        if(tag.equals("layout/core_webview_fragment_0")) {
          return R.layout.core_webview_fragment;
        }
        break;
      }
      // Only the exact string "layout/xyworkbook_0" passes this equals. Longer xyworkbook tags
      // either hash to their own cases or fail this comparison, so they cannot return this id by
      // accident.
      case 1086313265: {
        if(tag.equals("layout/xyworkbook_0")) {
          return com.ixvolio.syslearning.R.layout.xyworkbook;
        }
        break;
      }
      case 1121267349: {
        if(tag.equals("layout/course_main_activity_item_books_loading_0")) {
          return com.ixvolio.syslearning.R.layout.course_main_activity_item_books_loading;
        }
        break;
      }
      case 1147666855: {
        if(tag.equals("layout/course_main_activity_0")) {
          return com.ixvolio.syslearning.R.layout.course_main_activity;
        }
        break;
      }
      case 1215300694: {
        if(tag.equals("layout/person_grade_activity_join_classed_0")) {
          return com.ixvolio.syslearning.R.layout.person_grade_activity_join_classed;
        }
        break;
      }
      case 1232248588: {
        if(tag.equals("layout/core_base_dialog_0")) {
          return R.layout.core_base_dialog;
        }
        break;
      }
      case 1234278777: {
        if(tag.equals("layout/xymainlist_main_activity_enter_toolbar_0")) {
          return com.ixvolio.syslearning.R.layout.xymainlist_main_activity_enter_toolbar;
        }
        break;
      }
      case 1312225586: {
        if(tag.equals("layout/pay_info_main_fragment_0")) {
          return com.ixvolio.syslearning.R.layout.pay_info_main_fragment;
        }
        break;
      }
      // The two xylisten main tags return imported-R constants, matching the imported-R labels for
      // those layouts in getDataBinder.
      case 1322627668: {
        if(tag.equals("layout/xylisten_main_activity_0")) {
          return R.layout.xylisten_main_activity;
        }
        break;
      }
      case 1521356773: {
        if(tag.equals("layout/xymainlist_main_fragment_0")) {
          return R.layout.xymainlist_main_fragment;
        }
        break;
      }
      case 1546124342: {
        if(tag.equals("layout/xyfunnydub_item_dub_multiple_list_0")) {
          return com.ixvolio.syslearning.R.layout.xyfunnydub_item_dub_multiple_list;
        }
        break;
      }
      case 1641466072: {
        if(tag.equals("layout/course_main_activity_item_books_0")) {
          return com.ixvolio.syslearning.R.layout.course_main_activity_item_books;
        }
        break;
      }
      case 1732486515: {
        if(tag.equals("layout/person_activity_fuction_pay_m_empty_0")) {
          return com.ixvolio.syslearning.R.layout.person_activity_fuction_pay_m_empty;
        }
        break;
      }
      case 1774973003: {
        if(tag.equals("layout/core_function_update_fragment_0")) {
          return R.layout.core_function_update_fragment;
        }
        break;
      }
      case 1807759559: {
        if(tag.equals("layout/person_fragment_personal_search_school_0")) {
          return com.ixvolio.syslearning.R.layout.person_fragment_personal_search_school;
        }
        break;
      }
      case 1836066439: {
        if(tag.equals("layout/xyworkbook_main_activity_0")) {
          return R.layout.xyworkbook_main_activity;
        }
        break;
      }
      case 1884273106: {
        if(tag.equals("layout/xyworkbook_maincontent_0")) {
          return com.ixvolio.syslearning.R.layout.xyworkbook_maincontent;
        }
        break;
      }
      case 1912896446: {
        if(tag.equals("layout/person_item_personal_center_0")) {
          return com.ixvolio.syslearning.R.layout.person_item_personal_center;
        }
        break;
      }
      case 1945976547: {
        if(tag.equals("layout/course_main_activity_toolbar_0")) {
          return com.ixvolio.syslearning.R.layout.course_main_activity_toolbar;
        }
        break;
      }
      case 1974405345: {
        if(tag.equals("layout/person_main_activity_0")) {
          return com.ixvolio.syslearning.R.layout.person_main_activity;
        }
        break;
      }
      case 2012117338: {
        if(tag.equals("layout/youxueapp_main_activity_0")) {
          return com.ixvolio.syslearning.R.layout.youxueapp_main_activity;
        }
        break;
      }
      case 2012652124: {
        if(tag.equals("layout/core_base_dialogfragment_0")) {
          return R.layout.core_base_dialogfragment;
        }
        break;
      }
      case 2032910463: {
        if(tag.equals("layout/person_activity_fuction_grade_teacherrole_0")) {
          return com.ixvolio.syslearning.R.layout.person_activity_fuction_grade_teacherrole;
        }
        break;
      }
      case 2036991082: {
        if(tag.equals("layout/core_base_activity_bar_fragment_0")) {
          return R.layout.core_base_activity_bar_fragment;
        }
        break;
      }
      case 2076950301: {
        if(tag.equals("layout/person_item_personal_school_0")) {
          return com.ixvolio.syslearning.R.layout.person_item_personal_school;
        }
        break;
      }
      case 2088328835: {
        if(tag.equals("layout/xyfunnydub_owndub_fragment_0")) {
          return com.ixvolio.syslearning.R.layout.xyfunnydub_owndub_fragment;
        }
        break;
      }
      // The highest label in the switch. Like the other imported-R tags, it returns the constant
      // that getDataBinder's imported-R label for xyfunnydub_main_fragment expects.
      case 2134239285: {
        if(tag.equals("layout/xyfunnydub_main_fragment_0")) {
          return R.layout.xyfunnydub_main_fragment;
        }
        break;
      }
    }
    // Shared exit for tags with no case and for tags that failed an equals check. A tag with any
    // other suffix, for example "layout/core_base_activity_1", is not listed, so it also ends here
    // with 0.
    return 0;
  }

  /**
   * Maps a BR field id to its name by indexing InnerBrLookup.sKeys. With one entry, id 0 returns
   * "_all". Id 1 fails id >= length (1 >= 1) and id -1 fails id < 0, so both return null.
   */
  String convertBrIdToString(int id) {
    // Both bounds are checked before indexing, so an out-of-range id gives null instead of
    // throwing ArrayIndexOutOfBoundsException.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // The index and the BR id are the same number, so an entry's position in sKeys is its id.
    // Inserting a name anywhere but the end would shift every later id to a different name.
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Static nested holder: the JVM initializes it, and so builds sKeys, only when
   * convertBrIdToString first reads the field, not when DataBinderMapper itself is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Holds one name per BR id, here only "_all" at index 0. Its length is the upper bound checked
     * in convertBrIdToString, so adding a name widens the range of ids that return a non-null
     * result.
     */
    static String[] sKeys = new String[] {
      "_all"
    };
  }
}
