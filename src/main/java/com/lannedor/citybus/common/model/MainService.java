/*
 * Declares the main backend's endpoints for Retrofit, which builds the implementation in
 * ApiClient.getMainService. Every method returns a cold Observable, so no request is sent until it
 * is subscribed, and each new subscription sends it again. Paths are relative and resolve against
 * the base URL. Gson writes and reads the bodies as JSON.
 */
package com.lannedor.citybus.common.model;

import java.util.ArrayList;
import java.util.List;

import com.lannedor.citybus.appmaster.AppMasterDetails;
import com.lannedor.citybus.appmaster.Nationality;
import com.lannedor.citybus.common.PlaceDetails;
import com.lannedor.citybus.location.SavedLocationStatus;
import com.lannedor.citybus.profile.FeedbackDetails;
import com.lannedor.citybus.profile.FeedbackReason;
import com.lannedor.citybus.profile.PassengerDetails;
import com.lannedor.citybus.profile.ProfileDetail;
import com.lannedor.citybus.profile.ProfilePicDetails;
import com.lannedor.citybus.profile.ProfileSettings;
import com.lannedor.citybus.ticketing.BusPassDetails;
import com.lannedor.citybus.ticketing.BusTicketsDetails;
import com.lannedor.citybus.ticketing.OfficeDetails;
import com.lannedor.citybus.viewmodel.OtpConfirmRequest;
import com.lannedor.citybus.viewmodel.OtpGenerateRequest;
import com.lannedor.citybus.viewmodel.OtpGenerateResponse;
import com.lannedor.citybus.viewmodel.SignUpOrLoginResponse;
import com.lannedor.citybus.viewmodel.SignUpRequest;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The main backend (main_base_url). Calls that need a signed-in passenger carry the bearer token
 * that ApiClient adds.
 */
public interface MainService {

	@GET("appmaster")
	Observable<AppMasterDetails> getAppMasterDetails();

	/**
	 * The two getCities overloads differ only by this parameter: passing an argument calls
	 * nationalities, and calling with none calls feedback/reasons. A null active leaves the query
	 * parameter out.
	 */
	@GET("nationalities")
	Observable<ArrayList<Nationality>> getCities(@Query("active") Boolean active);

	/** Feedback reasons. */
	@GET("feedback/reasons")
	Observable<List<FeedbackReason>> getCities();

	/**
	 * The Boolean reply is parsed by Gson from a JSON true or false.
	 */
	@POST("feedback")
	Observable<Boolean> submitFeedback(@Body FeedbackDetails feedback);

	/**
	 * generateOtp and resendOtp send the same request type and get the same response type;
	 * confirmOtp and signUp both answer with SignUpOrLoginResponse.
	 */
	@POST("auth/generateotp")
	Observable<OtpGenerateResponse> generateOtp(@Body OtpGenerateRequest request);

	@POST("auth/resendotp")
	Observable<OtpGenerateResponse> resendOtp(@Body OtpGenerateRequest request);

	@POST("auth/confirmotp")
	Observable<SignUpOrLoginResponse> confirmOtp(@Body OtpConfirmRequest request);

	@POST("auth/signup")
	Observable<SignUpOrLoginResponse> signUp(@Body SignUpRequest request);

	/** Sends an OTP to a new phone number of the signed-in passenger. */
	@POST("profile/requestotp")
	Observable<OtpGenerateResponse> requestOtp(@Body OtpGenerateRequest request);

	/**
	 * Pairs with requestOtp above and, unlike confirmOtp, answers with PassengerDetails.
	 */
	@POST("profile/verifyotp")
	Observable<PassengerDetails> verifyOtp(@Body OtpConfirmRequest request);

	@POST("profile/checkphone")
	Observable<OtpGenerateResponse> checkPhoneNumber(@Body OtpGenerateRequest request);

	/**
	 * GET and POST share this path: updateProfile sends the whole ProfileDetail and receives one
	 * back, and profile/picture below follows the same pattern.
	 */
	@GET("profile")
	Observable<ProfileDetail> getProfile();

	@POST("profile")
	Observable<ProfileDetail> updateProfile(@Body ProfileDetail profile);

	@GET("profile/picture")
	Observable<ProfilePicDetails> getProfilePicture();

	@POST("profile/picture")
	Observable<ProfilePicDetails> updateProfilePicture(@Body ProfilePicDetails picture);

	/**
	 * Sends only ProfileSettings but receives a full ProfileDetail in reply.
	 */
	@POST("profile/settings")
	Observable<ProfileDetail> saveProfileSettings(@Body ProfileSettings settings);

	/** Logs the passenger out. */
	@POST("auth/logout")
	Observable<Boolean> checkAccountStatus();

	@GET("buspasses")
	Observable<List<BusPassDetails>> getBusPasses();

	@GET("bustickets")
	Observable<List<BusTicketsDetails>> getBusTickets();

	/** The bus-pass sales offices near a location. */
	@GET("offices")
	Observable<List<OfficeDetails>> getNearbyStops(@Query("latitude") Double latitude, @Query("longitude") Double longitude);

	/** The passenger's favourite places. */
	@GET("places")
	Observable<ArrayList<PlaceDetails>> getSavedPlaces();

	/** Returns the new place's id as text. */
	@POST("places")
	Observable<String> addLocation(@Body PlaceDetails place);

	/** Deletes a favourite place. */
	@DELETE("places/{id}")
	Observable<Boolean> fetchById(@Path("id") int id);

	/** Whether home and office are saved. */
	@GET("places/status")
	Observable<SavedLocationStatus> getSettings();
}
