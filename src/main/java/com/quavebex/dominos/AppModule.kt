/*
 * Registers the app's object graph with Koin. It declares one Gson that reads and writes only
 * @Expose fields, and two Retrofit API interfaces built on that Gson with base URLs taken from
 * string resources. Controllers, preferences and repositories are singletons, and view models come
 * from the viewModel factory. Each get() resolves the constructor parameter's type from this
 * module, so every dependency a constructor names must be declared here or creation fails.
 */
package com.quavebex.dominos

import app.controller.BasketController
import app.controller.MenuController
import app.user.UserController
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.network.google.GoogleApiInterface
import com.quavebex.dominos.io.repositories.adyen.cards.AdyenCardsRepository
import com.quavebex.dominos.io.repositories.basket.BasketRepository
import com.quavebex.dominos.io.repositories.dsk.DskRepository
import com.quavebex.dominos.io.repositories.invoices.InvoicesRepository
import com.quavebex.dominos.io.repositories.jcc.JccRepository
import com.quavebex.dominos.io.repositories.libra.LibraRepository
import com.quavebex.dominos.io.repositories.main.AuthRepository
import com.quavebex.dominos.io.repositories.menu.MenuRepository
import com.quavebex.dominos.io.repositories.mypos.MyPosRepository
import com.quavebex.dominos.io.repositories.profile.address.google.GoogleAddressRepository
import com.quavebex.dominos.io.repositories.profile.card.CardRepository
import com.quavebex.dominos.io.repositories.profile.consent.ConsentRepository
import com.quavebex.dominos.io.repositories.profile.coupon.CouponRepository
import com.quavebex.dominos.io.repositories.profile.detail.ProfileDetailRepository
import com.quavebex.dominos.io.repositories.sbis.SbisRepository
import com.quavebex.dominos.io.repositories.tracker.TrackerRepository
import com.quavebex.dominos.io.repositories.xmoney.XMoneyRepository
import com.quavebex.dominos.ui.main.checkout.CheckoutViewModel
import com.quavebex.dominos.ui.main.checkoutUserInfo.CheckoutUserInfoViewModel
import com.quavebex.dominos.ui.main.product.ProductViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import prefs.SharedPrefsController
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import viewmodels.JccViewModel

/**
 * Every object of the app. The base URLs are settings in res/values.
 */
val appModule = module {
    // The models name what goes over the wire with @Expose.
    single<Gson> { GsonBuilder().excludeFieldsWithoutExposeAnnotation().create() }
    // Each call builds its own Retrofit instance, but both share the Gson single, so fields
    // without @Expose are skipped in requests and replies alike. Retrofit rejects a base URL that
    // does not end in a slash.
    single { retrofit(get(), androidContext().getString(R.string.api_base_url)).create(ApiInterface::class.java) }
    single { retrofit(get(), androidContext().getString(R.string.google_base_url)).create(GoogleApiInterface::class.java) }

    // A single is created the first time something requests it and is then reused for the life of
    // the container.
    single { BasketController() }
    single { MenuController() }
    single { UserController() }
    single { SharedPrefsController(androidContext(), get()) }

    single { AuthRepository(get()) }
    single { BasketRepository(get()) }
    single { ProfileDetailRepository(get(), get()) }
    single { CouponRepository(get(), get()) }
    single { CardRepository(get()) }
    single { InvoicesRepository(get()) }
    single { ConsentRepository(get()) }
    single { JccRepository(get()) }
    single { MenuRepository(get()) }
    single { GoogleAddressRepository(get()) }
    // These repositories take no injected dependencies.
    single { AdyenCardsRepository() }
    single { SbisRepository() }
    single { LibraRepository() }
    single { MyPosRepository() }
    single { DskRepository() }
    single { XMoneyRepository() }
    single { TrackerRepository() }

    // The number and order of get() calls must match the constructor's parameters, which Koin
    // fills by each parameter's type. Adding a parameter means adding a get().
    viewModel {
        CheckoutViewModel(
            androidContext(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get(), get()
        )
    }
    viewModel { CheckoutUserInfoViewModel(androidContext(), get(), get()) }
    viewModel { ProductViewModel(androidContext(), get(), get(), get()) }
    viewModel { JccViewModel() }
}

/**
 * CoroutineCallAdapterFactory lets API methods return Deferred results for coroutines.
 * GsonConverterFactory uses the passed Gson for request and response bodies.
 */
internal fun retrofit(gson: Gson, baseUrl: String): Retrofit = Retrofit.Builder()
    .baseUrl(baseUrl)
    .addConverterFactory(GsonConverterFactory.create(gson))
    .addCallAdapterFactory(CoroutineCallAdapterFactory())
    .build()
