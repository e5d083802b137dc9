/*
 * Builds the single NpoTag of the process by wiring together one shared set of collaborators. A
 * Moshi instance, the DataStore-backed id repository, one clock and one random id generator feed
 * the session, party and optional DAM id managers, and the inferred-context provider and
 * NpoTagImpl then receive those managers. All of create runs under a lock held in the companion,
 * and the created flag is set only after every step has passed, so a call that throws during
 * validation leaves room for another attempt. Plugins come from the caller's factory, and the
 * NMO-DAM pieces exist only when enabled.
 */
package nl.telmelia.tag.sdk.builder.npotag

import com.squareup.moshi.Moshi

import kotlinx.coroutines.CoroutineExceptionHandler

import nl.telmelia.tag.sdk.DefaultCoroutineScope
import nl.telmelia.tag.sdk.Logger
import nl.telmelia.tag.sdk.NpoTag
import nl.telmelia.tag.sdk.NpoTagException
import nl.telmelia.tag.sdk.PluginContext
import nl.telmelia.tag.sdk.internal.data.DamIdService
import nl.telmelia.tag.sdk.internal.data.getDataStore
import nl.telmelia.tag.sdk.internal.data.id.Base36Encoder
import nl.telmelia.tag.sdk.internal.data.id.DamIdGeneratorImpl
import nl.telmelia.tag.sdk.internal.data.id.IdGenerator
import nl.telmelia.tag.sdk.internal.data.id.IdRepositoryImpl
import nl.telmelia.tag.sdk.internal.data.id.RandomIdGeneratorImpl
import nl.telmelia.tag.sdk.internal.data.network.NmoDamApi
import nl.telmelia.tag.sdk.internal.domain.InferredContextProviderImpl
import nl.telmelia.tag.sdk.internal.domain.NpoTagImpl
import nl.telmelia.tag.sdk.internal.domain.PlatformContextProviderImpl
import nl.telmelia.tag.sdk.internal.domain.id.DamIdManager
import nl.telmelia.tag.sdk.internal.domain.id.IdRepository
import nl.telmelia.tag.sdk.internal.domain.id.PartyIdManager
import nl.telmelia.tag.sdk.internal.domain.id.SessionIdManager
import nl.telmelia.tag.sdk.internal.domain.model.TagContext
import nl.telmelia.tag.sdk.internal.utils.DefaultLogger
import nl.telmelia.tag.sdk.internal.utils.TimeProvider
import nl.telmelia.tag.sdk.internal.utils.TimeProviderImpl

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal class NpoTagFactoryImpl : NpoTagFactory {
    override fun create(builderContext: BuilderContext): NpoTag {
        // The lock and the flag live in the companion, so this check-then-set covers every factory
        // instance; the flag is read and written only while the lock is held.
        synchronized(lock) {
            if (isNpoTagCreated) {
                throw NpoTagException("NpoTag instance already created")
            }

            val moshi = Moshi.Builder().build()

            val dataStore = builderContext.applicationContext.getDataStore()
            val idGenerator = IdGenerator(Base36Encoder())

            val timeProvider = TimeProviderImpl()
            val randomIdGenerator = RandomIdGeneratorImpl(idGenerator, timeProvider)
            // This same Moshi instance is later passed to NpoTagImpl, so the repository and the
            // tag share one serializer.
            val idRepository = IdRepositoryImpl(dataStore, moshi)

            val logger = DefaultLogger(
                tag = LOGGER_TAG,
                isDebug = builderContext.isDebug,
                customLogger = builderContext.customLogger,
            )

            // Logs any uncaught coroutine failure together with the data-class string of the
            // builder context, so the log shows which settings produced the failing instance.
            val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
                logger.e("Uncaught exception in NpoTag created with parameters: $builderContext", throwable)
            }

            val sessionIdManager =
                SessionIdManager(idRepository, randomIdGenerator, timeProvider, logger)
            // Built after the session manager because it takes that manager as a constructor
            // argument.
            val partyIdManager =
                PartyIdManager(idRepository, randomIdGenerator, sessionIdManager, logger)
            // When NMO-DAM is off, both values are null, and the nullable parameters of
            // InferredContextProviderImpl and NpoTagImpl receive null instead of a manager or
            // service.
            val (damIdManager, damIdService) = if (builderContext.isNmoDamEnabled) {
                val damIdManager =
                    DamIdManager(
                        idRepository = idRepository,
                        damIdGenerator = DamIdGeneratorImpl(timeProvider),
                        timeProvider = timeProvider,
                        logger = logger,
                    )
                val damIdService = createDamIdService(
                    timeProvider = timeProvider,
                    damIdManager = damIdManager,
                    idRepository = idRepository,
                    logger = logger,
                )
                damIdManager to damIdService
            } else {
                null to null
            }

            // Validation happens here, after the id managers are built; a failure throws before
            // the created flag is set.
            val tagContext = builderContext.toTagContext()
            // Plugins get the validated, non-null brandId from the tag context rather than the
            // nullable one in the builder context.
            val pluginContext = PluginContext(
                androidContext = builderContext.applicationContext,
                brandId = tagContext.brandId,
                logger = logger,
                timeProvider = timeProvider,
            )
            val tagPlugins = builderContext.pluginsFactory?.createWith(pluginContext)
            // A missing factory or an empty set is only logged as an error; creation continues,
            // and NpoTagImpl receives an empty plugin set below.
            if (tagPlugins.isNullOrEmpty()) {
                logger.e("At least one TagPlugin is required to build NpoTag")
            }

            val inferredContextProvider = InferredContextProviderImpl(
                randomIdGenerator = randomIdGenerator,
                timeProvider = timeProvider,
                partyIdManager = partyIdManager,
                sessionIdManager = sessionIdManager,
                damIdManager = damIdManager,
            )
            val platformContextProvider =
                PlatformContextProviderImpl(builderContext.applicationContext)

            val npoTagImpl = NpoTagImpl(
                tagContext = tagContext,
                inferredContextProvider = inferredContextProvider,
                platformContextProvider = platformContextProvider,
                partyIdManager = partyIdManager,
                sessionIdManager = sessionIdManager,
                damIdManager = damIdManager,
                randomIdGenerator = randomIdGenerator,
                damIdService = damIdService,
                plugins = tagPlugins ?: setOf(),
                coroutineScope = DefaultCoroutineScope(),
                exceptionHandler = coroutineExceptionHandler,
                logger = logger,
                moshi = moshi,
            )

            logger.i("NpoTag instance have been created with parameters: $builderContext")
            if (!builderContext.isNmoDamEnabled) {
                logger.w(
                    "Disabling the NMO-DAM measurement in the NPOTag risks running " +
                        "old/incompatible implementations \n" +
                        "that may harm representation in the NMO-DAM statistics. Doing so is at your own risk."
                )
            }
            // Set last, so only a create that reaches this point blocks later calls.
            isNpoTagCreated = true
            return npoTagImpl
        }
    }

    /**
     * Builds a Retrofit client for the NMO-DAM endpoint and wraps its NmoDamApi in a DamIdService
     * that shares the caller's clock, DAM manager, repository and logger.
     */
    private fun createDamIdService(
        timeProvider: TimeProvider,
        damIdManager: DamIdManager,
        idRepository: IdRepository,
        logger: Logger,
    ): DamIdService {
        // MoshiConverterFactory.create() makes its own default Moshi, not the instance built in
        // create.
        val retrofit = Retrofit.Builder()
            .baseUrl(NMO_DAM_ID_ENDPOINT_URL)
            .addConverterFactory(MoshiConverterFactory.create())
            .build()

        val api = retrofit.create(NmoDamApi::class.java)
        return DamIdService(
            api = api,
            timeProvider = timeProvider,
            damIdManager = damIdManager,
            idRepository = idRepository,
            logger = logger,
        )
    }

    /**
     * Checks the required fields and copies them into a TagContext; isNullOrBlank and the null
     * check smart-cast the nullable fields, so a brand of "  " or a null brandId throws
     * NpoTagException, while environment may stay null.
     */
    @Throws(NpoTagException::class)
    private fun BuilderContext.toTagContext(): TagContext {
        if (brand.isNullOrBlank()) throw NpoTagException("Brand should not be null or empty")
        if (brandId == null) throw NpoTagException("BrandId can't be null in BuilderContext")
        if (platform.isNullOrBlank()) throw NpoTagException("Platform should not be null or empty")
        if (platformVersion.isNullOrBlank()) throw NpoTagException("PlatformVersion should not be null or empty")
        return TagContext(
            brand = brand,
            brandId = brandId,
            platform = platform,
            platformVersion = platformVersion,
            environment = environment,
            isDebug = isDebug
        )
    }

    companion object {
        /**
         * Held for the whole process: each builder() makes a new factory, and only one create may
         * succeed.
         */
        private val lock = Any()
        /**
         * Only touched inside synchronized(lock), so concurrent calls to create see a consistent
         * value.
         */
        private var isNpoTagCreated = false

        /**
         * Passed to DefaultLogger as the tag for every log line of this instance.
         */
        private const val LOGGER_TAG = "NpoTagSDK"
        private const val NMO_DAM_ID_ENDPOINT_URL = "https://nmonpoendpoint.2cnt.net"
    }
}
