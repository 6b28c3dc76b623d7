/*
 * Collects signup data over a chain of fragments in flContent: each step's callback stores its
 * answers here and shows the next fragment, in the order user data, gender, education, user
 * detail, contact and station. After the station step the location is looked up and
 * reverse-geocoded into city, region and country, and then the agreement text is fetched. Only a
 * successful fetch starts DoneSignupActivity with the collected values as extras. Permission and
 * location-settings results feed back into the same lookup. Coordinates, names and the chosen file
 * sit in public static fields, which outlive this activity instance.
 */
package tr.brirovex.trekinturkey.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.brirovex.trekinturkey.App;
import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.extras.FontHelper;
import tr.brirovex.trekinturkey.extras.MyStatusDialog;
import tr.brirovex.trekinturkey.fragment.signup.ComleteFragment;
import tr.brirovex.trekinturkey.fragment.signup.ContactInformationsFragment;
import tr.brirovex.trekinturkey.fragment.signup.EducationInformationsFragment;
import tr.brirovex.trekinturkey.fragment.signup.GenderInformationsFragment;
import tr.brirovex.trekinturkey.fragment.signup.OfferInformationsDetailFragment;
import tr.brirovex.trekinturkey.fragment.signup.StationFragment;
import tr.brirovex.trekinturkey.fragment.signup.UserInformationsDetailFragment;
import tr.brirovex.trekinturkey.fragment.signup.UserInformationsFragment;
import tr.brirovex.trekinturkey.helper.LocationHelper;
import tr.brirovex.trekinturkey.helper.PermissionHelper;
import tr.brirovex.trekinturkey.manager.api.response.AgreementUser;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Logger;

public class SignupActivity extends BaseActivity {
    /**
     * Set by the user-detail step from the fragment's parts; as static fields they keep the last
     * values of any signup run.
     */
    public static MultipartBody.Part fileToUpload;

    public static RequestBody filename;

    /**
     * Filled by the location callback, or set to 0 by onError().
     */
    public static double mLatitude, mLongitude;

    private UserInformationsFragment frUserInformations;
    private UserInformationsDetailFragment frUserDetailInformations;
    private GenderInformationsFragment frGenderInformations;
    private EducationInformationsFragment frEducationInformations;
    private ContactInformationsFragment frContactInformations;

    private StationFragment frStationInformations;

    private OfferInformationsDetailFragment frOfferInformations;

    private ComleteFragment frComleteFragment;

    /**
     * Set by the first step and overwritten by the user-detail step, which also returns a name and
     * surname.
     */
    public static String mName, mSurname;
    private String mBirtday, mEducation, mMail, mPassword, mCountry, mCity, mCity1,
            mGender, mProfileImage, mInfo, mSocial, offerInfo, offerName, offerSurname, offerInfoTotal,
            mSchool, mPhone;
    private String mOnay;
    /**
     * Holds part1 of the agreement response, passed on as extra.ant.
     */
    private String Anlasma;
    private String mStation;
    private Location mCurrentLocation;

    private LocationHelper mLocationHelper;
    private String mTc;

    /**
     * Launcher for the flow; the intent carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SignupActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_signup;
    }

    /**
     * The first step is placed with the third replaceFragment argument false, while every later
     * step passes true.
     */
    @Override
    public void initScreen() {
        FontHelper.applyFont(this, getWindow().getDecorView().getRootView(), getString(R.string.font));
        frUserInformations = new UserInformationsFragment();
        frUserInformations.setCallback(mUserInformationCallback);
        replaceFragment(R.id.flContent, frUserInformations, false);
    }

    /**
     * Each step callback below creates its next fragment anew and wires its callback before
     * replacing, so going through a step again builds a fresh fragment rather than reusing the
     * stored one.
     */
    private UserInformationsFragment.UserInformationCallback mUserInformationCallback = new UserInformationsFragment.UserInformationCallback() {
        @Override
        public void onContinueClick(String name, String surname, String birthday, String tc) {
            mName = name;
            mSurname = surname;
            mBirtday = birthday;
            mTc = tc;
            frGenderInformations = new GenderInformationsFragment();
            frGenderInformations.setCallback(mGenderInformationCallback);

            replaceFragment(R.id.flContent, frGenderInformations, true);
        }
    };

    private GenderInformationsFragment.GenderInformationCallback mGenderInformationCallback = new GenderInformationsFragment.GenderInformationCallback() {
        @Override
        public void onContinueClick(String gender) {
            mGender = gender;
            frEducationInformations = new EducationInformationsFragment();
            frEducationInformations.setCallback(mEducationInformationCallback);
            replaceFragment(R.id.flContent, frEducationInformations, true);
        }
    };

    private EducationInformationsFragment.EducationInformationCallback mEducationInformationCallback = new EducationInformationsFragment.EducationInformationCallback() {
        @Override
        public void onContinueClick(String education,String school) {
            mEducation = education;
            mSchool = school;
            frUserDetailInformations = new UserInformationsDetailFragment();
            frUserDetailInformations.setCallback(mUserDetailInformationCallback);
            replaceFragment(R.id.flContent, frUserDetailInformations, true);
        }
    };

    private UserInformationsDetailFragment.UserDetailInformationCallback mUserDetailInformationCallback = new UserInformationsDetailFragment.UserDetailInformationCallback() {
        @Override
        public void onContinueClick(MultipartBody.Part filePart, RequestBody filenamePart, String name, String surname, String info, String mSocial) {

            // The file parts land in static fields, and the name and surname entered here replace
            // those from the first step.
            fileToUpload = filePart;
            filename = filenamePart;
            mSurname = surname;
            mName = name;
            mInfo = info;
            SignupActivity.this.mSocial = mSocial;

            frContactInformations = new ContactInformationsFragment();
            frContactInformations.setCallback(mContactInformationCallback);
            replaceFragment(R.id.flContent, frContactInformations, true);

        }
    };


    private ContactInformationsFragment.ContactInformationCallback mContactInformationCallback = new ContactInformationsFragment.ContactInformationCallback() {
        @Override
        public void onContinueClick(String mail, String phone, String password) {
            // Mail, phone and password are kept until startDoneSignupActivity() sends them on.
            mMail = mail;
            mPhone = phone;
            mPassword = password;
            frStationInformations = new StationFragment();
            frStationInformations.setCallback(mStationCallback);
            SignupActivity.this.replaceFragment(R.id.flContent, frStationInformations, true);
        }
    };

    private StationFragment.StationFragmentnCallback mStationCallback = new StationFragment.StationFragmentnCallback() {
        @Override
        public void onContinueClick(String stationName) {
            // The station step is the last fragment; instead of another fragment it starts the
            // location lookup, which ends in getAgreement().
            mStation = stationName;
            startLocationLookup();
        }
    };
    private LocationHelper.Callback mLocationCallback = new LocationHelper.Callback() {
        // The work is posted with a one-second delay on a Handler bound to the calling thread's
        // Looper, so the coordinates are stored only when it runs.
        @Override
        public void onLocationReceived(final double latitude, final double longitude) {
            Logger.L("Yep! Location received");

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mLatitude = latitude;
                    mLongitude = longitude;
                    // The null check covers onStop() having already disconnected and dropped the
                    // helper during the delay.
                    if (mLocationHelper != null) {
                        mLocationHelper.disconnectGoogleApi();
                    }

                    Geocoder geocoder;
                    List<Address> addresses = null;
                    geocoder = new Geocoder(SignupActivity.this, Locale.getDefault());

                    // getFromLocation may fail with IOException, for example without network;
                    // addresses then stays null, and mCity, mCity1 and mCountry keep whatever
                    // values they had.
                    try {
                        addresses = geocoder.getFromLocation(latitude, longitude, 1); // Here 1 represent max location result to returned, by documents it recommended 1 to 5
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (addresses != null && addresses.size() > 0) {
                        // Only the first address is used: admin area becomes mCity, sub-admin area
                        // mCity1 and country name mCountry, and any of them can be null when the
                        // geocoder lacks it.
                        mCity = addresses.get(0).getAdminArea();//sehir
                        mCity1 =addresses.get(0).getSubAdminArea();//bolge
                        mCountry = addresses.get(0).getCountryName(); //ülke

                    }
                    // The agreement request runs whether or not geocoding found an address.
                    getAgreement();
                }
            }, 1000);
        }

        @Override
        public void onGoogleApiConnected() {
            // The helper reports a connection first; location updates start only after that.
            mLocationHelper.startLocationUpdates();
        }

        @Override
        public void onError() {
            // On a location error the place fields are set to empty strings and the coordinates to
            // 0 rather than left as they were, and signup still continues.
            mLatitude = 0;
            mLongitude = 0;
            mCity = "";
            mCity1 = "";
            mCountry = "";
            getAgreement();

        }
    };

    /**
     * Creates a new helper on every call. Without the permission it only asks for it, and
     * onRequestPermissionsResult() connects the helper once the user grants it.
     */
    private void startLocationLookup() {


        mLocationHelper = new LocationHelper(this);
        mLocationHelper.setCallback(mLocationCallback);

        if (PermissionHelper.isLocationPermissionsGranted(this)) {
            mLocationHelper.connectGoogleApi();
        } else {
            PermissionHelper.requestLocationPermissions(this);
        }
    }


    /**
     * Fetches the agreement text. On a bodiless response or a failed call it shows a network error
     * and does not start DoneSignupActivity, so the flow stays at the station step.
     */
    private void getAgreement() {
        final String language = Base64.encode(getPreferences().getLanguage());
        final String geltype = Base64.encode("A");

        // Only the language and the constant "A" are sent, each through Base64.encode.
        Call<AgreementUser> call = getApp().getApiEndpoint().createAgreemenyRequest(language, geltype);
        call.enqueue(new Callback<AgreementUser>() {
            @Override
            public void onResponse(Call<AgreementUser> call, Response<AgreementUser> response) {
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }

                Logger.L("Response: "+response.body().getPart1());
                // Only part1 of the response is kept before the next activity starts.
                Anlasma=response.body().getPart1();

                startDoneSignupActivity();

            }

            @Override
            public void onFailure(Call<AgreementUser> call, Throwable t) {
                App.show_status(SignupActivity.this, MyStatusDialog.STATUS_NETWORK_ERROR, getString(R.string.network_error));

            }
        });


    }

    /**
     * Copies the collected fields into extras for DoneSignupActivity; a value whose step never set
     * it is passed as null.
     */
    private void startDoneSignupActivity() {
        Intent intent = new Intent(this, DoneSignupActivity.class);
        intent.putExtra("extra.Name", mName);
        intent.putExtra("extra.Surname", mSurname);
        intent.putExtra("extra.Mail", mMail);
        intent.putExtra("extra.Password", mPassword);
        intent.putExtra("extra.Phone", mPhone);
        intent.putExtra("extra.Gender", mGender);
        intent.putExtra("extra.Birthday", mBirtday);
        intent.putExtra("extra.Married", mEducation);
        intent.putExtra("extra.School", mSchool);
        intent.putExtra("extra.Userabout", offerInfoTotal);
        intent.putExtra("extra.MyInfo", mInfo);
        intent.putExtra("extra.Usersocial", mSocial);
        intent.putExtra("extra.Useroffer", offerInfoTotal);
        intent.putExtra("extra.Useroffer", mCity);
        intent.putExtra("extra.City", mCity1);
        intent.putExtra("extra.Country", mCountry);
        // The coordinates are static doubles: this run's fix, or 0.0 when the location lookup
        // failed.
        intent.putExtra("extra.Lat", mLatitude);
        intent.putExtra("extra.Lon", mLongitude);
        intent.putExtra("extra.ant", Anlasma);
        intent.putExtra("extra.Station", mStation);
        intent.putExtra("extra.UserCode",mTc);
        startActivity(intent);
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (mLocationHelper != null) {
            mLocationHelper.disconnectGoogleApi();
        }
        // The helper is dropped on stop, and startLocationLookup() creates a new one each
        // time.
        mLocationHelper = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for REQUEST_CHECK_SETTINGS come back here. On RESULT_OK, updates start on the
        // existing helper; otherwise the lookup only logs and getAgreement() is never reached.
        if (LocationHelper.REQUEST_CHECK_SETTINGS == requestCode) {
            if (resultCode == RESULT_OK) {
                mLocationHelper.startLocationUpdates();
            } else {
                Logger.L("GPS disabled");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger.L("Permission result");
        // Only the location permission request is handled here.
        if (PermissionHelper.REQUEST_LOCATION_PERMISSIONS == requestCode) {
            Logger.L("Location permission result");
            // The permission is re-checked rather than read from grantResults; when it is refused,
            // a refusal status is shown and no lookup follows.
            if (PermissionHelper.isLocationPermissionsGranted(this)) {
                mLocationHelper.connectGoogleApi();
            } else {
                App.show_status(this, MyStatusDialog.STATUS_REFUSAL, getString(R.string.done_signup_activity_location_permission_toast));
            }
        }
    }
}
