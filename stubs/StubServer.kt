/*
 * Stand-in for the two servers the app calls and that can't be had here: the app's backend API
 * (ApiInterface) and the geocoding API (GoogleApiInterface, under /google/). It serves exactly the
 * calls those interfaces make, on loopback, computing each answer from the request and its own
 * small state: one customer's profile and session, coupons, invoices, consents, the orders with
 * their payment state, a menu per store, and a few places for geocoding.
 * Run alone: StubServer.main [port] (default 8089, where res/values points the app).
 */
package stubs

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

class StubServer(port: Int = 8089) {
    /** ENDED: the server has ended the session for good; every call is refused and auto sign-in asks for a login. */
    enum class Session { ACTIVE, EXPIRED, RENEWING, SIGNED_OUT, ENDED }

    class Order(val id: String, val total: Double, val card: Boolean, var status: String)

    /** The state tests and runs start from; reset() brings it back. */
    var session = Session.ACTIVE
    val profile = mutableMapOf<String, Any?>()
    val invoices = mutableListOf<String>()
    val orders = mutableMapOf<String, Order>()
    private val coupons = mapOf("PIZZA10" to 10.0, "HALF" to 50.0)
    private val consents = mapOf("marketing" to listOf("Email", "SMS"), "terms" to emptyList())
    private val places = listOf(Triple("1 Vitosha Blvd, Sofia", 42.6953, 23.3219), Triple("5 Makariou Ave, Nicosia", 35.1676, 33.3736), Triple("10 Ermou St, Athens", 37.9763, 23.7275))
    private val products = listOf(Triple("p1", "Margherita", 10.0), Triple("p2", "Pepperoni", 12.5), Triple("p3", "Cola", 2.0))
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    init {
        reset()
        server.createContext("/") { exchange -> synchronized(this) { respond(exchange) } }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    fun reset() = synchronized(this) {
        session = Session.ACTIVE
        profile.clear()
        profile.putAll(mapOf("first_name" to "Maria", "last_name" to "Ioannou", "email" to "maria@example.com", "phone" to "99123456"))
        invoices.clear()
        invoices += "CY10012345X"
        orders.clear()
    }

    private fun respond(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimEnd('/')
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val (code, answer) = try {
            route(exchange.requestMethod, path, query, body)
        } catch (e: RuntimeException) {
            400 to error(e.message)
        }
        val bytes = gson.toJson(answer).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun error(visible: String?, extra: Map<String, Any?> = emptyMap()) = extra + ("error" to mapOf("visible" to visible))

    private fun route(method: String, path: String, query: Map<String, String>, body: String): Pair<Int, Any> {
        if (path == "/google/geocode/json") return 200 to geocode(query)
        if (path == "/auth/auto") {
            if (session == Session.SIGNED_OUT || session == Session.ENDED) return 200 to mapOf("login" to "manual")
            session = Session.ACTIVE
            return 200 to emptyMap<String, Any>()
        }
        when (session) {
            Session.EXPIRED -> return 401 to error("Your session has expired")
            Session.ENDED -> return 401 to error("Your session has ended")
            Session.RENEWING -> return 200 to mapOf("login" to "auto")
            Session.SIGNED_OUT -> return 200 to mapOf("login" to "manual")
            Session.ACTIVE -> Unit
        }
        val id = path.substringAfterLast('/')
        return when {
            method == "GET" && path == "/profile" -> 200 to profile + ("coupons" to coupons.keys.map { coupon(it) })
            method == "PUT" && path == "/profile" -> updateProfile(JsonParser.parseString(body).asJsonObject)
            method == "POST" && path == "/coupons/apply" -> applyCoupons(JsonParser.parseString(body).asJsonArray.map { it.asString })
            method == "GET" && path == "/invoices" -> 200 to mapOf("invoices" to invoices.map { mapOf("vat" to it) })
            method == "GET" && path == "/menu" -> menu(query.getValue("store_id"), query.getValue("delivery_method"))
            method == "GET" && path.startsWith("/consents/") -> 200 to consent(id)
            method == "GET" && path.startsWith("/jcc/orders/") -> jccOrder(id)
            method == "POST" && path.startsWith("/basket/") || path == "/orders" -> basket(path, JsonParser.parseString(body).asJsonObject)
            else -> 404 to error("No such call: $method $path")
        }
    }

    private fun coupon(code: String) = mapOf("code" to code, "description" to "${coupons[code]?.toInt()}% off")

    private fun updateProfile(request: JsonObject): Pair<Int, Any> {
        val email = request.get("email")?.asString.orEmpty()
        if ('@' !in email) return 200 to error("$email is not an email address")
        listOf("first_name", "last_name", "email", "phone").forEach { profile[it] = request.get(it)?.asString }
        return 200 to emptyMap<String, Any>()
    }

    private fun applyCoupons(codes: List<String>): Pair<Int, Any> {
        val unknown = codes.filterNot { it in coupons }
        if (unknown.isNotEmpty()) return 200 to error("Unknown coupon ${unknown.joinToString()}")
        return 200 to mapOf("coupons" to codes.map { coupon(it) })
    }

    private fun menu(storeId: String, deliveryMethod: String): Pair<Int, Any> {
        if (storeId !in listOf("1", "2")) return 503 to error("Store $storeId is not taking orders")
        val pans = listOf(mapOf("id" to "classic", "name" to "Classic", "description" to "Hand tossed"), mapOf("id" to "thin", "name" to "Thin", "description" to "Crispy", "available" to (storeId == "1")))
        val sizes = listOf(mapOf("id" to "m", "size" to "Medium", "name" to "Medium"), mapOf("id" to "l", "size" to "Large", "name" to "Large"))
        val combined = pans.flatMap { pan -> sizes.map { mapOf("pan_id" to pan["id"], "size_id" to it["id"]) } }
        val menuProducts = products.map { (id, name, price) ->
            mapOf("id" to id, "name" to name, "specs" to combined.mapIndexed { i, c -> c + mapOf("id" to "$id-$i", "price" to "%.2f".format(price + i), "default" to (i == 0)) })
        }
        return 200 to mapOf(
            "store_id" to storeId, "delivery_method" to deliveryMethod, "country" to if (storeId == "2") "BG" else "CY",
            "euro_rate" to 1.95583, "products" to menuProducts, "suggestions" to menuProducts.takeLast(2), "pans" to pans, "sizes" to sizes,
            "pansizes" to mapOf("combined" to combined), "donations" to listOf(mapOf("value" to "1.00")),
            "tips" to listOf("1.00", "2.00").map { mapOf("value" to it, "enabled" to true) } + mapOf("value" to "5.00", "enabled" to false),
            "payment_methods" to if (deliveryMethod == "pickup") listOf("cash", "POS") else listOf("cash", "cc", "jcc")
        )
    }

    private fun consent(id: String): Any {
        val options = consents[id] ?: return error("Unknown consent $id")
        return mapOf("consent_id" to id, "text" to "May we contact you about $id?", "options" to options)
    }

    private fun totals(basket: JsonObject): Triple<Double, Double, Double> {
        fun number(key: String) = basket.get(key)?.takeIf { !it.isJsonNull }?.asString?.toDoubleOrNull() ?: 0.0
        val items = (basket.get("items") as? JsonArray).orEmpty().map { it.asJsonObject }
        val subTotal = items.sumOf { (it.get("price")?.asDouble ?: 0.0) * (it.get("quantity")?.asInt ?: 1) }
        val percent = (basket.get("coupons") as? JsonArray).orEmpty().sumOf { coupons[it.asJsonObject.get("code")?.asString] ?: 0.0 }
        val discount = subTotal * percent.coerceAtMost(100.0) / 100
        return Triple(subTotal, discount, subTotal - discount + number("tip") + number("donation"))
    }

    private fun JsonArray?.orEmpty() = this ?: JsonArray()

    private fun basket(path: String, basket: JsonObject): Pair<Int, Any> {
        val (subTotal, discount, total) = totals(basket)
        val inBasket = (basket.get("items") as? JsonArray).orEmpty().flatMap { it.asJsonObject.getAsJsonArray("ids").orEmpty().map { id -> id.asString } }
        return when (path) {
            "/basket/calculate" -> 200 to mapOf("sub_total" to subTotal, "discount" to discount, "total" to total)
            "/basket/upsell" -> 200 to mapOf("products" to products.filter { it.first !in inBasket }.map { mapOf("id" to it.first, "name" to it.second) })
            else -> createOrder(basket, total)
        }
    }

    private fun createOrder(basket: JsonObject, total: Double): Pair<Int, Any> {
        if (total <= 0.0) return 200 to error("Your basket is empty")
        if (total > 200.0) return 200 to error("Orders over 200.00 are taken by phone", mapOf("must_call" to true))
        val card = basket.get("payment_method")?.takeIf { !it.isJsonNull }?.asString == "jcc"
        val order = Order("ORD-${orders.size + 1}", total, card, if (card) "pending" else "placed")
        orders[order.id] = order
        val tax = order.total * 0.09
        val form = if (card) mapOf("form" to "<html><body><form action=\"jcc/pay/${order.id}\"></form></body></html>", "return_url" to "http://127.0.0.1/jcc/return/${order.id}") else null
        return 200 to mapOf("order_id" to order.id, "store_name" to "Store ${basket.get("store_id")?.asString}", "sub_total" to "%.2f".format(order.total - tax), "tax" to "%.2f".format(tax), "jcc_form" to form)
    }

    /**
     * The card gateway settles a payment one look-up after it was made; payments over 100.00 are
     * declined.
     */
    private fun jccOrder(id: String): Pair<Int, Any> {
        val order = orders[id] ?: return 404 to error("No order $id")
        val answer = mapOf("get" to mapOf("order_id" to id, "status" to order.status, "amount" to "%.2f".format(order.total)))
        if (order.status == "pending") order.status = if (order.total > 100.0) "declined" else "paid"
        return 200 to if (order.status == "declined") error("The card payment was declined", answer) else answer
    }

    /**
     * Unlike Google's Geocoding API, which validates the key, this stub accepts any non-empty key.
     * It reports denials and empty searches with an added error object, instead of the API's
     * error_message field and empty results list.
     */
    private fun geocode(query: Map<String, String>): Any {
        if (query["key"].isNullOrEmpty()) return error("The provided API key is invalid.", mapOf("status" to "REQUEST_DENIED"))
        // For a latlng the real API returns several results and geocodes free-form addresses. Here
        // a latlng gives only the one nearest place by squared degree distance, and an address is
        // a case-insensitive substring test against three fixed places.
        val found = query["latlng"]?.split(',')?.map { it.trim().toDouble() }?.let { (lat, lng) ->
            listOf(places.minByOrNull { (it.second - lat) * (it.second - lat) + (it.third - lng) * (it.third - lng) }!!)
        } ?: places.filter { it.first.contains(query["address"].orEmpty(), ignoreCase = true) }
        // With neither latlng nor address, the empty string matches every place and all three come
        // back, where Google refuses the request as INVALID_REQUEST.
        if (found.isEmpty()) return error("No place matches ${query["address"]}", mapOf("status" to "ZERO_RESULTS"))
        // Each result carries lat and lng at its top level, while Google nests them under
        // geometry.location and adds fields such as place_id.
        return mapOf("status" to "OK", "results" to found.map { mapOf("formatted_address" to it.first, "lat" to it.second, "lng" to it.third) })
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.firstOrNull()?.toInt() ?: 8089
            StubServer(port).start()
            println("Stand-in server on 127.0.0.1:$port")
        }
    }
}
