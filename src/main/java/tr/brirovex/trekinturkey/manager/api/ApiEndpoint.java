/*
 * Declares the Retrofit service interface the app uses to reach its PHP backend, where each method
 * maps to one POST on a path relative to the base URL of whatever Retrofit instance builds it.
 * Most calls are form-encoded and send their values under generic keys such as param1 and param2,
 * so a value's meaning depends on its key and not on its Java name. The new-account, profile-image
 * and feedback calls are multipart and also carry a file part. Retrofit generates the
 * implementation, and a caller runs the returned Call to get the reply converted into the named
 * response class. The interface holds no state, and several paths are reached by two methods that
 * differ in which fields they send or in their response type.
 */
package tr.brirovex.trekinturkey.manager.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import tr.brirovex.trekinturkey.activity.friends.SendRemoveFriends;
import tr.brirovex.trekinturkey.manager.api.response.AdviceFriends;
import tr.brirovex.trekinturkey.manager.api.response.AgendeResponse;
import tr.brirovex.trekinturkey.manager.api.response.AgreementUser;
import tr.brirovex.trekinturkey.manager.api.response.AttendActivityResponce;
import tr.brirovex.trekinturkey.manager.api.response.AttendedResponse;
import tr.brirovex.trekinturkey.manager.api.response.GetActivityContact;
import tr.brirovex.trekinturkey.manager.api.response.GetAgendaListResponse;
import tr.brirovex.trekinturkey.manager.api.response.GetCartDetailListResponse;
import tr.brirovex.trekinturkey.manager.api.response.GetCountData;
import tr.brirovex.trekinturkey.manager.api.response.GetFeedBackResponse;
import tr.brirovex.trekinturkey.manager.api.response.GetHelpDataListResponse;
import tr.brirovex.trekinturkey.manager.api.response.GetIntroScreenItemsResponse;
import tr.brirovex.trekinturkey.manager.api.response.GetMobileOrdersResponse;
import tr.brirovex.trekinturkey.manager.api.response.GetNotificationSettingsDataListResponse;
import tr.brirovex.trekinturkey.manager.api.response.GetPaymentResponse;
import tr.brirovex.trekinturkey.manager.api.response.GetRulesResponse;
import tr.brirovex.trekinturkey.manager.api.response.InitScrResponse;
import tr.brirovex.trekinturkey.manager.api.response.NoteResponse;
import tr.brirovex.trekinturkey.manager.api.response.RemoveAllItemsInCartResponse;
import tr.brirovex.trekinturkey.manager.api.response.RemoveItemsInCartResponse;
import tr.brirovex.trekinturkey.manager.api.response.RemoveMobileOrderResponse;
import tr.brirovex.trekinturkey.manager.api.response.SendCartDrinkResponse;
import tr.brirovex.trekinturkey.manager.api.response.SendCartListResponse;
import tr.brirovex.trekinturkey.manager.api.response.SendFavoritesToCartResponse;
import tr.brirovex.trekinturkey.manager.api.response.SendFeedBack;
import tr.brirovex.trekinturkey.manager.api.response.SendOrderCCQuickResponse;
import tr.brirovex.trekinturkey.manager.api.response.SetNotificationSettingsDataListResponse;
import tr.brirovex.trekinturkey.manager.api.response.StationResponse;
import tr.brirovex.trekinturkey.manager.api.response.TitleResponse;
import tr.brirovex.trekinturkey.manager.api.response.UpdateCartListResponse;
import tr.brirovex.trekinturkey.manager.api.response.UpdateProductQuantityResponse;
import tr.brirovex.trekinturkey.manager.api.response.account.AddProfileImageResponse;
import tr.brirovex.trekinturkey.manager.api.response.account.ChangeAccountSettingsResponse;
import tr.brirovex.trekinturkey.manager.api.response.account.ChangePasswordResponse;
import tr.brirovex.trekinturkey.manager.api.response.account.CheckAccountExistResponse;
import tr.brirovex.trekinturkey.manager.api.response.account.DeleteAddressDetailsResponse;
import tr.brirovex.trekinturkey.manager.api.response.account.GetProfileSettingsDataListResponse;
import tr.brirovex.trekinturkey.manager.api.response.account.GetUserAgreementContract;
import tr.brirovex.trekinturkey.manager.api.response.account.LoginResponse;
import tr.brirovex.trekinturkey.manager.api.response.account.NewAccountResponse;
import tr.brirovex.trekinturkey.manager.api.response.account.PasswordRecoveryResponse;
import tr.brirovex.trekinturkey.manager.api.response.account.SetUserQRCodeResponse;
import tr.brirovex.trekinturkey.manager.api.response.account.UpdateAddressDetailsResponse;
import tr.brirovex.trekinturkey.manager.api.response.activities.ActivitiesGaleriResponse;
import tr.brirovex.trekinturkey.manager.api.response.activities.AdviceActivityResponse;
import tr.brirovex.trekinturkey.manager.api.response.activities.GaleriResponse;
import tr.brirovex.trekinturkey.manager.api.response.activities.GetActivitiesListResponse;
import tr.brirovex.trekinturkey.manager.api.response.activities.GetActivitiesSpecialListResponse;
import tr.brirovex.trekinturkey.manager.api.response.activities.SendActivitiesResponse;
import tr.brirovex.trekinturkey.manager.api.response.friend.GetBlockedUserListResponse;
import tr.brirovex.trekinturkey.manager.api.response.friend.GetChatMessagesResponse;
import tr.brirovex.trekinturkey.manager.api.response.friend.GetChatStatusResponse;
import tr.brirovex.trekinturkey.manager.api.response.friend.GetFriendRequestsResponse;
import tr.brirovex.trekinturkey.manager.api.response.friend.GetFriendSettingsDataListResponse;
import tr.brirovex.trekinturkey.manager.api.response.friend.GetFriendsDataListResponse;
import tr.brirovex.trekinturkey.manager.api.response.friend.GetFriendsListForChatResponse;
import tr.brirovex.trekinturkey.manager.api.response.friend.GetFriendsListForNewChatResponse;
import tr.brirovex.trekinturkey.manager.api.response.friend.GetFriendshipSettingsDataListResponse;
import tr.brirovex.trekinturkey.manager.api.response.friend.GetMyFriendsResponse;
import tr.brirovex.trekinturkey.manager.api.response.friend.GetRandomPeopleListResponse;
import tr.brirovex.trekinturkey.manager.api.response.friend.GetSearchingResultResponse;
import tr.brirovex.trekinturkey.manager.api.response.friend.GetZoneListResponse;
import tr.brirovex.trekinturkey.manager.api.response.friend.RemoveFriendResponse;
import tr.brirovex.trekinturkey.manager.api.response.friend.SendAcceptRejectFriendResponse;
import tr.brirovex.trekinturkey.manager.api.response.friend.SendBlockUserResponse;
import tr.brirovex.trekinturkey.manager.api.response.friend.SendChatMessageResponse;
import tr.brirovex.trekinturkey.manager.api.response.friend.SendCloseSettingResponse;
import tr.brirovex.trekinturkey.manager.api.response.friend.SendFriendRequestResponse;
import tr.brirovex.trekinturkey.manager.api.response.friend.SendFriendsResponse;
import tr.brirovex.trekinturkey.manager.api.response.notifications.GetNotificationsResponse;
import tr.brirovex.trekinturkey.manager.api.response.notifications.RemoveNotificationResponse;

public interface ApiEndpoint {

    /* Account */

    @FormUrlEncoded
    @POST("account_panel/check_account_exist.php")
    Call<CheckAccountExistResponse> createCheckAccountExistRequest(@Field("param1") String param1,
                                                                   @Field("param2") String param2,
                                                                   @Field("param3") String param3);

    /**
     * Sends three positional fields, param1 to param3, and reads the reply into
     * GetProfileSettingsDataListResponse. All three are plain Strings, so the compiler cannot
     * catch two swapped arguments; the value would simply travel under the wrong key.
     */
    @FormUrlEncoded
    @POST("account_panel/get_profile_settings_data_list.php")
    Call<GetProfileSettingsDataListResponse> createGetProfileSettingsDataListRequest(@Field("param1") String param1,
                                                                                     @Field("param2") String param2,
                                                                                     @Field("param3") String param3);

    /**
     * Uses the same three-field shape as the profile settings call but a different account_panel
     * script. The reply is read into PasswordRecoveryResponse, and the meaning of each slot is set
     * only by callers.
     */
    @FormUrlEncoded
    @POST("account_panel/password_recovery.php")
    Call<PasswordRecoveryResponse> createPasswordRecoveryRequest(@Field("param1") String param1,
                                                                 @Field("param2") String param2,
                                                                 @Field("param3") String param3);

    /**
     * The argument order differs from the key order. The third argument, userCode, is sent as
     * param15, and the twelve ucuz arguments fill param3 through param14. For example, a call with
     * (p, w, c, a1 … a12) sends param1=p, param2=w, param15=c, param3=a1 and param14=a12. Any new
     * argument needs its own explicit key, because its position in the list sets nothing.
     */
    @FormUrlEncoded
    @POST("account_panel/login_in.php")
    Call<LoginResponse> createLoginRequest (
            @Field("param1") String phone,
            @Field("param2") String password,
            @Field("param15") String userCode,
            @Field("param3") String ucuz1,
            @Field("param4") String ucuz2,
            @Field("param5") String ucuz3,
            @Field("param6") String ucuz4,
            @Field("param7") String ucuz5,
            @Field("param8") String ucuz6,
            @Field("param9") String ucuz7,
            @Field("param10") String ucuz8,
            @Field("param11") String ucuz9,
            @Field("param12") String ucuz10,
            @Field("param13") String ucuz11,
            @Field("param14") String ucuz12
            );


    @Multipart
    @POST("account_panel/new_account.php")
    Call<NewAccountResponse> createNewAccountRequest(@Part("param1") String param1,
                                                     @Part("param2") String param2,
                                                     @Part("param3") String param3,
                                                     @Part("param4") String param4,
                                                     @Part("param5") String param5,
                                                     @Part("param6") String param6,
                                                     @Part("param7") String param7,
                                                     @Part("param8") String param8,
                                                     @Part("param9") String param9,
                                                     @Part("param10") String param10,
                                                     @Part("param11") String param11,
                                                     @Part("param12") String param12,
                                                     @Part("param13") String param13,
                                                     @Part("param19") String param19,
                                                     @Part("param20") String param20,
                                                     @Part("param21") String param21,
                                                     @Part("param22") String param22,
                                                     @Part("param23") String param23,
                                                     @Part("param24") String param24,
                                                     @Part("param25") String param25,
                                                     @Part("userCode") String userCode,

                                                     @Part MultipartBody.Part files,
                                                     @Part("name") RequestBody name
                                                     );


    @Multipart
    @POST("account_panel/add_profile_image.php")
    Call<AddProfileImageResponse> createAddProfileImageRequest(@Part("param1") String param1,
                                                               @Part("param3") String param3,
                                                               @Part MultipartBody.Part files,
                                                               @Part("name") RequestBody name);
    /**
     * Sends only param3, the file part and the "name" part, with no param1. Choose between this
     * and createAddProfileImageRequest by whether the script should receive param1, since both
     * reply in AddProfileImageResponse.
     */
    @Multipart
    @POST("account_panel/add_profile_image.php")
    Call<AddProfileImageResponse> createAddProfileImageRequest1(@Part("param3") String param3,
                                                                @Part MultipartBody.Part files,
                                                                @Part("name") RequestBody name);
    /**
     * Sends param1 to param3 and then jumps to param8, so keys param4 to param7 never appear in
     * this body. The Java parameter named param8 maps to the key of the same name.
     */
    @FormUrlEncoded
    @POST("account_panel/set_user_qrcode.php")
    Call<SetUserQRCodeResponse> createSetUserQRCodeRequest(@Field("param1") String param1,
                                                           @Field("param2") String param2,
                                                           @Field("param3") String param3,
                                                           @Field("param8") String param8);

    /**
     * Five consecutive fields, param1 to param5, all Strings and all positional. Adding, dropping
     * or reordering an argument changes which value the change_password script reads under each
     * key.
     */
    @FormUrlEncoded
    @POST("account_panel/change_password.php")
    Call<ChangePasswordResponse> createChangePasswordRequest(@Field("param1") String param1,
                                                             @Field("param2") String param2,
                                                             @Field("param3") String param3,
                                                             @Field("param4") String param4,
                                                             @Field("param5") String param5);


    /**
     * Sends one field, param1, holding the id. creategetNotificationsRequest, whose name differs
     * only in letter case, goes to a courier_app path with a second field. Both read their reply
     * into GetNotificationsResponse, so that one class has to parse both scripts' replies.
     */
    @FormUrlEncoded
    @POST("notifications/get_notifications.php")
    Call<GetNotificationsResponse> createGetNotificationsRequest(@Field("param1") String id);

    /**
     * The courier variant of the notification list sends param1 and param2 to
     * courier_app/get_notifications.php. It keeps the shared GetNotificationsResponse type, so a
     * change to that class affects both notification calls.
     */
    @FormUrlEncoded
    @POST("courier_app/get_notifications.php")
    Call<GetNotificationsResponse> creategetNotificationsRequest(@Field("param1") String param1,
                                                                @Field("param2") String param2);

    /**
     * Three positional fields go to the feedback script, and the reply is read into
     * GetFeedBackResponse. The Java method name does not contain "Get", but the path is
     * feedback/get_feedback.php.
     */
    @FormUrlEncoded
    @POST("feedback/get_feedback.php")
    Call<GetFeedBackResponse> createFeedBackRequest(@Field("param1") String param1,
                                                    @Field("param2") String param2,
                                                    @Field("param3") String param3);


    /**
     * A multipart request whose keys are param1 to param6, then param10, param11 and param14. No
     * part is sent for param7 to param9 or for param12 and param13. As with the account calls, the
     * file must be a MultipartBody.Part that carries its own name, followed by the "name" part.
     */
    @Multipart
    @POST("feedback/send_feedback.php")
    Call<SendFeedBack> createSendFeedBackRequest(@Part("param1") String param1,
                                                 @Part("param2") String param2,
                                                 @Part("param3") String param3,
                                                 @Part("param4") String param4,
                                                 @Part("param5") String param5,
                                                 @Part("param6") String param6,
                                                 @Part("param10") String param10,
                                                 @Part("param11") String param11,
                                                 @Part("param14") String param14,

                                                 @Part MultipartBody.Part files,
                                                 @Part("name") RequestBody name
    );

    /**
     * Three positional fields request the notification setting options. The reply type,
     * GetNotificationSettingsDataListResponse, is separate from the Set type used by the matching
     * send call further down.
     */
    @FormUrlEncoded
    @POST("notifications/get_notification_setting_options.php")
    Call<GetNotificationSettingsDataListResponse> createGetNotificationSettingsDataListRequest(@Field("param1") String param1,
                                                                                               @Field("param2") String param2,
                                                                                               @Field("param3") String param3);


    /**
     * Three fields go to the notifications script. createRemoveNotificationCourierRequest reaches
     * a courier_app path with only id and code, yet both calls read their reply into
     * RemoveNotificationResponse.
     */
    @FormUrlEncoded
    @POST("notifications/send_remove_notification_request.php")
    Call<RemoveNotificationResponse> createRemoveNotificationRequest(@Field("param1") String param1,
                                                                     @Field("param2") String param2,
                                                                     @Field("param3") String param3);

    /**
     * Sends the id as param1 and the code as param2. This id-then-code pair has the same shape as
     * createGetMobileOrdersRequest, although the two calls hit different scripts.
     */
    @FormUrlEncoded
    @POST("courier_app/remove_notification.php")
    Call<RemoveNotificationResponse> createRemoveNotificationCourierRequest(@Field("param1") String id,
                                                                            @Field("param2") String code);
    /**
     * Five fields, param1 to param5, are sent to store a notification option. The reply type is
     * SetNotificationSettingsDataListResponse, while the options list is read with
     * createGetNotificationSettingsDataListRequest.
     */
    @FormUrlEncoded
    @POST("notifications/send_notification_setting_option_request.php")
    Call<SetNotificationSettingsDataListResponse> createSetNotificationSettingsDataListRequest(@Field("param1") String param1,
                                                                                               @Field("param2") String param2,
                                                                                               @Field("param3") String param3,
                                                                                               @Field("param4") String param4,
                                                                                               @Field("param5") String param5);


    /**
     * Shares its path with createGetUserAgreementContractRequest but sends only param3 and param4,
     * leaving out param1 and param2. The reply is read into AgreementUser instead of
     * GetUserAgreementContract.
     */
    @FormUrlEncoded
    @POST("account_panel/get_user_agreement_contract.php")
    Call<AgreementUser> createAgreemenyRequest(@Field("param3") String param3,
                                               @Field("param4") String param4);


    /**
     * Sends all four fields, param1 to param4, to the same agreement script as
     * createAgreemenyRequest. The reply is read into GetUserAgreementContract.
     */
    @FormUrlEncoded
    @POST("account_panel/get_user_agreement_contract.php")
    Call<GetUserAgreementContract> createGetUserAgreementContractRequest(@Field("param1") String param1,
                                                                         @Field("param2") String param2,
                                                                         @Field("param3") String param3,
                                                                         @Field("param4") String param4);


    /**
     * The path sits under account_panel, while the response class SendCloseSettingResponse comes
     * from the friend response package. Three positional fields are sent.
     */
    @FormUrlEncoded
    @POST("account_panel/send_close_setting_request.php")
    Call<SendCloseSettingResponse> createSendCloseSetttingRequest(@Field("param1") String param1,
                                                                  @Field("param2") String param2,
                                                                  @Field("param3") String param3);


    /**
     * Fifteen String fields, param1 to param15, all in positional order. Since every argument is a
     * String, inserting one mid-list moves each later value onto the next key with no compile
     * error. For example, a new value placed fifth would make the old param5 value arrive as
     * param6.
     */
    @FormUrlEncoded
    @POST("account_panel/change_account_settings.php")
    Call<ChangeAccountSettingsResponse> createChangeAccountSettingsRequest(@Field("param1") String param1,
                                                                           @Field("param2") String param2,
                                                                           @Field("param3") String param3,
                                                                           @Field("param4") String param4,
                                                                           @Field("param5") String param5,
                                                                           @Field("param6") String param6,
                                                                           @Field("param7") String param7,
                                                                           @Field("param8") String param8,
                                                                           @Field("param9") String param9,
                                                                           @Field("param10") String param10,
                                                                           @Field("param11") String param11,
                                                                           @Field("param12") String param12,
                                                                           @Field("param13") String param13,
                                                                           @Field("param14") String param14,
                                                                           @Field("param15") String param15);

    /**
     * The courier account update sends id, name, surname, email, password and newPassword as
     * param1 to param6. It reuses ChangeAccountSettingsResponse, the same reply class as the
     * fifteen-field account call.
     */
    @FormUrlEncoded
    @POST("courier_app/change_account_settings_courier.php")
    Call<ChangeAccountSettingsResponse> createChangeCourierAccountSettingsRequest(@Field("param1") String id,
                                                                                  @Field("param2") String name,
                                                                                  @Field("param3") String surname,
                                                                                  @Field("param4") String email,
                                                                                  @Field("param5") String password,
                                                                                  @Field("param6") String newPassword);

    /**
     * Three positional fields go to the address delete script, and the reply is read into
     * DeleteAddressDetailsResponse.
     */
    @FormUrlEncoded
    @POST("account_panel/delete_address_details.php")
    Call<DeleteAddressDetailsResponse> createDeleteAddressDetailsRequest(@Field("param1") String param1,
                                                                         @Field("param2") String param2,
                                                                         @Field("param3") String param3);

    /**
     * Ten fields, param1 to param10, are sent in argument order. All are Strings, so the caller's
     * order alone decides which address value the script reads under each key.
     */
    @FormUrlEncoded
    @POST("account_panel/update_address_details.php")
    Call<UpdateAddressDetailsResponse> createUpdateAddressDetailsRequest(@Field("param1") String param1,
                                                                         @Field("param2") String param2,
                                                                         @Field("param3") String param3,
                                                                         @Field("param4") String param4,
                                                                         @Field("param5") String param5,
                                                                         @Field("param6") String param6,
                                                                         @Field("param7") String param7,
                                                                         @Field("param8") String param8,
                                                                         @Field("param9") String param9,
                                                                         @Field("param10") String param10);


    /**
     * The path has no folder prefix, so it resolves directly against the base URL, unlike the
     * account_panel and friendship_services calls. The id, serial and debt go as param1 to param3.
     */
    @FormUrlEncoded
    @POST("get_dept_list.php")
    Call<GetPaymentResponse> createGetPaymentRequest(@Field("param1") String id,
                                                     @Field("param2") String serial,
                                                     @Field("param3") String debt);

    /**
     * Sends the id, language, note text and type as param1 to param4, in that order. The path is
     * resolved against the base URL root.
     */
    @FormUrlEncoded
    @POST("send_note.php")
    Call<NoteResponse> createNoteRequest(@Field("param1") String id,
                                         @Field("param2") String language,
                                         @Field("param3") String note,
                                         @Field("param4") String type);

    /**
     * The user id and the language are the first two fields, and the device type is the third.
     */
    @FormUrlEncoded
    @POST("get_activities_title_list.php")
    Call<TitleResponse> createTitleListRequest(@Field("param1") String userID,
                                               @Field("param2") String language,
                                               @Field("param3") String type);

    /**
     * The activity id is the second field, param2, and the language the third, param3.
     */
    @FormUrlEncoded
    @POST("send_activity_requst.php")
    Call<SendActivitiesResponse> createSendActivityRequest(@Field("param1") String param1,
                                                           @Field("param2") String activityid,
                                                           @Field("param3") String language,
                                                           @Field("param4") String param4,
                                                           @Field("param5") String param5,
                                                           @Field("param6") String param6,
                                                           @Field("param7") String param7,
                                                           @Field("param8") String param8);



    /**
     * Six positional fields request the activity's user list. The reply is read into
     * AttendActivityResponce, and that spelling must be kept, since it is the class name.
     */
    @FormUrlEncoded
    @POST("get_activity_user_list.php")
    Call<AttendActivityResponce> createAttendUserDataListRequest(@Field("param1") String param1,
                                                                 @Field("param2") String param2,
                                                                 @Field("param3") String param3,
                                                                 @Field("param4") String param4,
                                                                 @Field("param5") String param5,
                                                                 @Field("param6") String param6);


    /**
     * Four fields go to the activity advice script. The reply is parsed as AdviceActivityResponse
     * from the activities response package.
     */
    @FormUrlEncoded
    @POST("send_advice_activity_data.php")
    Call<AdviceActivityResponse> createAdviceRequest(@Field("param1") String param1,
                                                     @Field("param2") String param2,
                                                     @Field("param3") String param3,
                                                     @Field("param4") String param4);

    /**
     * Three fields request the attended-activity list. The reply class is AttendedResponse, which
     * is separate from the AttendActivityResponce used by the user-list call.
     */
    @FormUrlEncoded
    @POST("get_attend_activity_list.php")
    Call<AttendedResponse> createAttendedDataListRequest(@Field("param1") String param1,
                                                         @Field("param2") String param2,
                                                         @Field("param3") String param3);


    /**
     * param3 is not sent; param2 is the id the list screen was opened with. The app version goes
     * out as param4, the language as param5, the device type as param6 and the date as param7.
     */
    @FormUrlEncoded
    @POST("get_activity_list.php")
    Call<GetActivitiesListResponse> createGetActivitiesDataListRequest(@Field("param1") String userID,
                                                                       @Field("param4") String version,
                                                                       @Field("param5") String lang,
                                                                       @Field("param6") String type,
                                                                       @Field("param7") String date,
                                                                       @Field("param2") String id);

    /**
     * Four positional fields request a single selected activity. The reply is read into
     * GetActivitiesSpecialListResponse instead of the general activity list type.
     */
    @FormUrlEncoded
    @POST("get_selected_activity.php")
    Call<GetActivitiesSpecialListResponse> createGetActivitiesSpecialDataListRequest(@Field("param1") String param1,
                                                                                     @Field("param2") String param2,
                                                                                     @Field("param3") String param3,
                                                                                     @Field("param4") String param4);

    /**
     * Eight fields are sent, and only param4 has a descriptive Java name, userID. The others are
     * named after their keys, so callers must keep the slot order that the cart detail script
     * reads.
     */
    @FormUrlEncoded
    @POST("get_cart_detay_list_.php")
    Call<GetCartDetailListResponse> createGetCartDetailListRequest(@Field("param1") String param1,
                                                                   @Field("param2") String param2,
                                                                   @Field("param3") String param3,
                                                                   @Field("param4") String userID,
                                                                   @Field("param5") String param5,
                                                                   @Field("param6") String param6,
                                                                   @Field("param7") String param7,
                                                                   @Field("param8") String param8);

    /**
     * Here param3 is the user name and param4 the password, while createUpdateCartListRequest
     * sends an id and a code under those same keys. The same key number therefore carries
     * different values depending on the script called.
     */
    @FormUrlEncoded
    @POST("send_cart_list.php")
    Call<SendCartListResponse> createSendCartListRequest(@Field("param1") String activity_title,
                                                         @Field("param2")String price,
                                                         @Field("param3")String user_name ,
                                                         @Field("param4")String user_pass,
                                                         @Field("param5")String user_id,
                                                         @Field("param6")String cart_id,
                                                         @Field("param7")String amount );

    /**
     * Sends only the user name and password as param1 and param2.
     * createRemoveAllItemsInCartRequest sends the same pair to the _all script, so the path alone
     * separates the two calls.
     */
    @FormUrlEncoded
    @POST("remove_items_in_cart.php")
    Call<RemoveItemsInCartResponse> createRemoveItemsInCartRequest(@Field("param1") String userName,
                                                                   @Field("param2") String password);

    /**
     * Sends the user name and password first, then the price, tax and amount as param3 to param5.
     * The reply is read into SendCartDrinkResponse.
     */
    @FormUrlEncoded
    @POST("send_cart_drink.php")
    Call<SendCartDrinkResponse> createSendCartDrinkRequest(@Field("param1") String userName,
                                                           @Field("param2") String password,
                                                           @Field("param3") String price,
                                                           @Field("param4") String tax,
                                                           @Field("param5") String amount);

    /**
     * Sends the credentials as param1 and param2, the product as param3, its price as param4 and
     * the qua value as param5.
     */
    @FormUrlEncoded
    @POST("ubdate_product_quantity.php")
    Call<UpdateProductQuantityResponse> createUpdateProductQuantityRequest(@Field("param1") String userName,
                                                                           @Field("param2") String password,
                                                                           @Field("param3") String product,
                                                                           @Field("param4") String priceProduct,
                                                                           @Field("param5") String qua );

    /**
     * The same two fields as createRemoveItemsInCartRequest, but sent to
     * remove_items_in_cart_all.php and parsed into RemoveAllItemsInCartResponse.
     */
    @FormUrlEncoded
    @POST("remove_items_in_cart_all.php")
    Call<RemoveAllItemsInCartResponse> createRemoveAllItemsInCartRequest(@Field("param1") String userName,
                                                                         @Field("param2") String password);

    /**
     * Nine fields are sent. After the credentials come the price, amount, type and date, then sip
     * as param7, aip as param8 and drinks as param9. The reply is read into
     * SendOrderCCQuickResponse.
     */
    @FormUrlEncoded
    @POST("send_apayment_amount.php")
    Call<SendOrderCCQuickResponse> createSendOrderRequest(@Field("param1") String userName,
                                                          @Field("param2") String password,
                                                          @Field("param3") String price,
                                                          @Field("param4") String amount,
                                                          @Field("param5") String type,
                                                          @Field("param6") String date,
                                                          @Field("param7") String sip,
                                                          @Field("param8") String aip,
                                                          @Field("param9") String drinks);

    /**
     * Sends the id as param1 and the code as param2, and reads the mobile orders into
     * GetMobileOrdersResponse.
     */
    @FormUrlEncoded
    @POST("get_mobil_orders.php")
    Call<GetMobileOrdersResponse> createGetMobileOrdersRequest(@Field("param1") String id,
                                                               @Field("param2") String code);

    /**
     * Two positional fields remove a mobile order. Their order must match what
     * get_mobil_orders.php takes, since both scripts read param1 and param2.
     */
    @FormUrlEncoded
    @POST("remove_mobil_order.php")
    Call<RemoveMobileOrderResponse> createRemoveMobileOrderRequest(@Field("param1") String param1,
                                                                   @Field("param2") String param2);

    /**
     * Four positional fields move favorites into the cart. The reply is read into
     * SendFavoritesToCartResponse.
     */
    @FormUrlEncoded
    @POST("send_favorites_to_cart.php")
    Call<SendFavoritesToCartResponse> createSendFavoritesToCartRequest(@Field("param1") String param1,
                                                                       @Field("param2") String param2,
                                                                       @Field("param3") String param3,
                                                                       @Field("param4") String param4);

    /**
     * The first field is the user id, the second the device type and the third the language.
     */
    @FormUrlEncoded
    @POST("get_participant_value.php")
    Call<GetCountData> createCountRequest(@Field("param1") String userID,
                                          @Field("param2") String type,
                                          @Field("param3") String language);


    /**
     * Seven consecutive fields, from the name in param1 to the device type in param7.
     */
    @FormUrlEncoded
    @POST("send_advice_friend_data.php")
    Call<AdviceFriends> createfriendsRequest(@Field("param1") String name,
                                             @Field("param2") String surname,
                                             @Field("param3") String phone,
                                             @Field("param4") String email,
                                             @Field("param5") String userID,
                                             @Field("param6") String language,
                                             @Field("param7") String type);

    /**
     * Sends action, price, id, code, userID, userPass, cartID and amount as param1 to param8. The
     * user's id and password sit at param5 and param6 here, while createSendCartListRequest puts
     * its user name and password at param3 and param4.
     */
    @FormUrlEncoded
    @POST("ubdate_cart_list.php")
    Call<UpdateCartListResponse> createUpdateCartListRequest(@Field("param1") String action,
                                                             @Field("param2")String price,
                                                             @Field("param3") String id,
                                                             @Field("param4") String code,
                                                             @Field("param5") String userID,
                                                             @Field("param6") String userPass,
                                                             @Field("param7")String cartID,
                                                             @Field("param8")String amount);

    /**
     * Has the same path and the same three fields as createGetFriendshipSettingsDataListRequest.
     * Only the reply class differs, GetFriendSettingsDataListResponse against
     * GetFriendshipSettingsDataListResponse, so callers pick a method by the model they need.
     */
    @FormUrlEncoded
    @POST("friendship_services/get_friendship_settings_data_list.php")
    Call<GetFriendSettingsDataListResponse> createGetFriendSettingsDataListRequest(@Field("param1") String param1,
                                                                                   @Field("param2") String param2,
                                                                                   @Field("param3") String param3);


    /**
     * Sends just param1 with the user id. createGetMyFriendsRequest hits the same script with
     * param1, param3 and param4, and leaves out param2.
     */
    @FormUrlEncoded
    @POST("friendship_services/get_friends_data_list.php")
    Call<GetFriendsDataListResponse> createGetFriendsDataListRequest(@Field("param1") String userID);


    /**
     * Shares its path with createGetFriendsDataListRequest but adds param3 and param4 and sends no
     * param2. The reply is read into GetMyFriendsResponse.
     */
    @FormUrlEncoded
    @POST("friendship_services/get_friends_data_list.php")
    Call<GetMyFriendsResponse> createGetMyFriendsRequest(@Field("param1") String param1,
                                                         @Field("param3") String param3,
                                                         @Field("param4") String param4);


    /**
     * The reply class SendRemoveFriends is imported from the activity.friends package and not the
     * response package. Four fields go to send_remove_friend_request.php, which is a different
     * script from the one createRemoveFriendRequest uses.
     */
    @FormUrlEncoded
    @POST("friendship_services/send_remove_friend_request.php")
    Call<SendRemoveFriends> createSendRemoveUserRequest(@Field("param1") String param1,
                                                       @Field("param2") String param2,
                                                       @Field("param3") String param3,
                                                       @Field("param4") String param4);


    /**
     * Four positional fields go to remove_friend_request.php, and the reply is read into
     * RemoveFriendResponse from the friend response package.
     */
    @FormUrlEncoded
    @POST("friendship_services/remove_friend_request.php")
    Call<RemoveFriendResponse> createRemoveFriendRequest(@Field("param1") String param1,
                                                         @Field("param2") String param2,
                                                         @Field("param3") String param3,
                                                         @Field("param4") String param4);


    /**
     * Only the zone is sent. The reply is parsed into GetZoneListResponse even though the path
     * is get_cities_list.php.
     */
    @FormUrlEncoded
    @POST("get_cities_list.php")
    Call<GetZoneListResponse> createGetZoneListRequest(@Field("param1") String zone);


    /**
     * Six positional fields answer a friend request. Every argument is a String, so the
     * accept-or-reject choice and the ids rely only on callers keeping the order.
     */
    @FormUrlEncoded
    @POST("friendship_services/send_accept_reject_friend_request.php")
    Call<SendAcceptRejectFriendResponse> createSendAcceptRejectFriendRequest(@Field("param1") String param1,
                                                                             @Field("param2") String param2,
                                                                             @Field("param3") String param3,
                                                                             @Field("param4") String param4,
                                                                             @Field("param5") String param5,
                                                                             @Field("param6") String param6);


    /**
     * Three fields go to the block script, and the reply is read into SendBlockUserResponse.
     */
    @FormUrlEncoded
    @POST("friendship_services/send_blocked_user_request.php")
    Call<SendBlockUserResponse> createSendBlockUserRequest(@Field("param1") String param1,
                                                           @Field("param2") String param2,
                                                           @Field("param3") String param3);


    /**
     * Sends a single field, param1, and reads the blocked list into GetBlockedUserListResponse.
     */
    @FormUrlEncoded
    @POST("friendship_services/get_blocked_friends_list.php")
    Call<GetBlockedUserListResponse> createGetBlockedFriendListRequest(@Field("param1") String param1);


    /**
     * Four positional fields request the pending friend requests. The reply is parsed into
     * GetFriendRequestsResponse.
     */
    @FormUrlEncoded
    @POST("friendship_services/get_friend_request.php")
    Call<GetFriendRequestsResponse> createGetFriendRequestsRequest(@Field("param1") String param1,
                                                                   @Field("param2") String param2,
                                                                   @Field("param3") String param3,
                                                                   @Field("param4") String param4
                                                                   );

    /**
     * Uses the same path and the same four keys as createSendFriendsRequest. Only the reply class
     * differs, SendFriendRequestResponse here.
     */
    @FormUrlEncoded
    @POST("friendship_services/send_friend_request.php")
    Call<SendFriendRequestResponse> createSendFriendRequest(@Field("param1") String param1,
                                                            @Field("param2") String param2,
                                                            @Field("param3") String param3,
                                                            @Field("param4") String param4);


    /**
     * Has the same path and fields as createGetFriendSettingsDataListRequest but parses the reply
     * into GetFriendshipSettingsDataListResponse.
     */
    @FormUrlEncoded
    @POST("friendship_services/get_friendship_settings_data_list.php")
    Call<GetFriendshipSettingsDataListResponse> createGetFriendshipSettingsDataListRequest(@Field("param1") String param1,
                                                                                           @Field("param2") String param2,
                                                                                           @Field("param3") String param3);

    /**
     * Shares the search script and its four keys with createGetSearchingResultRequest. The reply
     * is read into GetRandomPeopleListResponse, so the same body shape can be turned into either
     * model.
     */
    @FormUrlEncoded
    @POST("friendship_services/get_searching_result.php")
    Call<GetRandomPeopleListResponse> createGetRandomPeopleListRequest(@Field("param1") String param1,
                                                                       @Field("param2") String param2,
                                                                       @Field("param3") String param3,
                                                                       @Field("param4") String param4);

    /**
     * Sends the same four keys to get_searching_result.php as createGetRandomPeopleListRequest and
     * reads the reply into GetSearchingResultResponse.
     */
    @FormUrlEncoded
    @POST("friendship_services/get_searching_result.php")
    Call<GetSearchingResultResponse> createGetSearchingResultRequest(@Field("param1") String param1,
                                                                     @Field("param2") String param2,
                                                                     @Field("param3") String param3,
                                                                     @Field("param4") String param4);
    /**
     * The user id comes first and the friend id is param2, then the language and the device type,
     * as in createSendFriendRequest on the same path.
     */
    @FormUrlEncoded
    @POST("friendship_services/send_friend_request.php")
    Call<SendFriendsResponse> createSendFriendsRequest(@Field("param1") String userID,
                                                       @Field("param2") String friendID,
                                                       @Field("param3") String language,
                                                       @Field("param4") String type);

    /**
     * Sends only the user id as param1 to list friends for a new chat.
     */
    @FormUrlEncoded
    @POST("friendship_services/get_friends_list_for_new_chat.php")
    Call<GetFriendsListForNewChatResponse> createGetFriendListForNewChatRequest(@Field("param1") String userID);


    /**
     * Sends two fields to list friends for existing chats. The reply type is
     * GetFriendsListForChatResponse, which is separate from the new-chat list.
     */
    @FormUrlEncoded
    @POST("friendship_services/get_friends_list_for_chat.php")
    Call<GetFriendsListForChatResponse> createGetFriendListForChatRequest(@Field("param1") String param1,
                                                                          @Field("param2") String param2);

    /**
     * The sender's id is the first field, the receiver's id the second and the message the third.
     * getChatStatus puts the user id first and the friend id second in the same way.
     */
    @FormUrlEncoded
    @POST("friendship_services/send_chat_message.php")
    Call<SendChatMessageResponse> sendChatMessage(@Field("param1") String senderID,
                                                  @Field("param2") String receiverID,
                                                  @Field("param3") String message);

    /**
     * Keeps the sender-first order of sendChatMessage, with the receiver's id second. The language
     * and the device type follow.
     */
    @FormUrlEncoded
    @POST("friendship_services/get_chat_messages.php")
    Call<GetChatMessagesResponse> getChatMessages(@Field("param1") String senderID,
                                                  @Field("param2") String receiverID,
                                                  @Field("param3") String language,
                                                  @Field("param4") String type);


    /**
     * Sends only the two ids, param1 and param2, with no language or device type, unlike
     * getChatMessages.
     */
    @FormUrlEncoded
    @POST("friendship_services/get_chat_status.php")
    Call<GetChatStatusResponse> getChatStatus(@Field("param1") String userID,
                                              @Field("param2") String friendID);

    /**
     * Sends only param4, so keys param1 to param3 never appear in this request. The reply fills
     * GetIntroScreenItemsResponse.
     */
    @FormUrlEncoded
    @POST("get_intro_screen_items.php")
    Call<GetIntroScreenItemsResponse> createGetIntroScreenItemsRequest(@Field("param4") String param4);

    /**
     * Three positional fields request the help list, and the reply is read into
     * GetHelpDataListResponse.
     */
    @FormUrlEncoded
    @POST("get_help_list.php")
    Call<GetHelpDataListResponse> createGetHelpDataListRequest(@Field("param1") String param1,
                                                               @Field("param2") String param2,
                                                               @Field("param3") String param3);

    /**
     * Shares its path with createGetAgendaListRequest. This variant names param5 and param6 as
     * date and date2 and sends six fields in all, while the other sends seven, param1 to param7,
     * and reads into GetAgendaListResponse instead of AgendeResponse.
     */
    @FormUrlEncoded
    @POST("get_agenda_list.php")
    Call<AgendeResponse> createAgendetRequest(@Field("param1") String param1,
                                              @Field("param2") String param2,
                                              @Field("param3") String param3,
                                              @Field("param4") String param4,
                                              @Field("param5") String date,
                                              @Field("param6") String date2);


    /**
     * The activity id is the second field, and the fourth is the device type.
     */
    @FormUrlEncoded
    @POST("get_activity_images_list.php")
    Call<GaleriResponse> createGetGaleriListRequest(@Field("param1") String param1,
                                                    @Field("param2") String activityID,
                                                    @Field("param3") String param3,
                                                    @Field("param4") String type);


    /**
     * Sends param1, param3 and param4 and leaves out param2. The reply is parsed into
     * GetActivityContact, although the path names an activity contract.
     */
    @FormUrlEncoded
    @POST("get_activity_contract.php")
    Call<GetActivityContact> createContactRequest(@Field("param1") String param1,
                                                    @Field("param3") String param3,
                                                    @Field("param4") String param4);


    /**
     * Four positional fields go to get_data_for_save_activity.php, and the reply is read into
     * StationResponse.
     */
    @FormUrlEncoded
    @POST("get_data_for_save_activity.php")
    Call<StationResponse> createStationRequest(@Field("param1") String param1,
    @Field("param2") String param2,
    @Field("param3") String param3,
    @Field("param4") String param4);


    /**
     * Sends param1, param4 and param5, with no param2 or param3. The reply fills
     * ActivitiesGaleriResponse, which is separate from the GaleriResponse used for activity
     * images.
     */
    @FormUrlEncoded
    @POST("get_activity_data_list.php")
    Call<ActivitiesGaleriResponse> createGetActivitiesGaleriListRequest(@Field("param1") String param1,
                                                                        @Field("param4") String param4,
                                                                        @Field("param5") String param5);

    /**
     * Four positional fields go to a script whose path ends in _android, and the reply is parsed
     * into GetRulesResponse.
     */
    @FormUrlEncoded
    @POST("get_user_guide_data_list_android.php")
    Call<GetRulesResponse> createGetRulesResponseRequest(@Field("param1") String param1,
                                                             @Field("param2") String param2,
                                                             @Field("param3") String param3,
                                                                @Field("param4") String param4);

    /**
     * Sends seven fields, param1 to param7, to the agenda script. This is one more field than
     * createAgendetRequest sends to the same path.
     */
    @FormUrlEncoded
    @POST("get_agenda_list.php")
    Call<GetAgendaListResponse> createGetAgendaListRequest(@Field("param1") String param1,
                                                           @Field("param2") String param2,
                                                           @Field("param3") String param3,
                                                           @Field("param4") String param4,
                                                           @Field("param5") String param5,
                                                           @Field("param6") String param6,
                                                           @Field("param7") String param7);

    /**
     * Returns a raw OkHttp ResponseBody with no model class, so the caller reads the reply itself
     * and must close the body to release the connection. The longitude goes as param2, before the
     * latitude as param3, and since both are Strings, swapped arguments would silently swap the
     * coordinates.
     */
    @FormUrlEncoded
    @POST("courier_app/update_courier_location.php")
    Call<ResponseBody> createUpdateCourierLocationRequest(@Field("param1") String id,
                                                      @Field("param2") String longitude,
                                                      @Field("param3") String latitude);

    /**
     * Sends param1, param5, param9 and param10: the user id first, then the app version, the
     * language and the device type. The keys in between are never sent.
     */
    @FormUrlEncoded
    @POST("init_scr.php")
    Call<InitScrResponse> createInitScrRequest(@Field("param1") String userID,
                                               @Field("param5") String version,
                                               @Field("param9") String language,
                                               @Field("param10") String type);


}
