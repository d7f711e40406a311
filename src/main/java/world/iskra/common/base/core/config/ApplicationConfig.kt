/*
 * Builds one Jackson ObjectMapper and plugs it into WebFlux's JSON encoder and decoder and into a
 * MappingJackson2HttpMessageConverter bean, so request and response bodies follow the same JSON
 * rules. At startup it also sets the JVM's default locale to English.
 */
package world.iskra.common.base.core.config

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule
import com.fasterxml.jackson.module.kotlin.KotlinModule
import java.util.Locale
import javax.annotation.PostConstruct
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration
import org.springframework.http.codec.ServerCodecConfigurer
import org.springframework.http.codec.json.Jackson2JsonDecoder
import org.springframework.http.codec.json.Jackson2JsonEncoder
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter
import org.springframework.web.reactive.config.WebFluxConfigurer
import world.iskra.common.base.core.time.deserializer.CustomZonedDateTimeDeserializer
import world.iskra.common.base.core.time.serializer.CustomZonedDateTimeSerializer

@Configuration
class ApplicationConfig : WebFluxConfigurer {
  
  @PostConstruct
  fun init() {
    // This changes the locale for the whole JVM, so locale-sensitive formatting anywhere, such as
    // String.format or month names, comes out in English.
    Locale.setDefault(Locale.ENGLISH)
  }
  
  override fun configureHttpMessageCodecs(configurer: ServerCodecConfigurer) {
    // Replacing the default codecs makes WebFlux read and write JSON bodies with the settings from
    // objectMapper() instead of the codec defaults.
    configurer.defaultCodecs().jackson2JsonEncoder(Jackson2JsonEncoder(objectMapper()))
    configurer.defaultCodecs().jackson2JsonDecoder(Jackson2JsonDecoder(objectMapper()))
  }
  
  @Bean
  fun mappingJackson2HttpMessageConverter(): MappingJackson2HttpMessageConverter {
    val jsonConverter = MappingJackson2HttpMessageConverter()
    jsonConverter.objectMapper = objectMapper()
    return jsonConverter
  }
  
  /**
   * The mapper builds Kotlin classes through their constructors. It writes dates as text rather
   * than numbers and omits null properties. It ignores unknown JSON fields, and it writes objects
   * with no properties as {} instead of throwing.
   */
  @Bean
  fun objectMapper(): ObjectMapper =
    ObjectMapper().registerModule(KotlinModule(2048))
      .let { mapper ->
        JavaTimeModule().apply {
          // These custom ZonedDateTime serializers and deserializers replace JavaTimeModule's
          // built-in ones, so they decide the wire format for this type.
          addSerializer(java.time.ZonedDateTime::class.java, CustomZonedDateTimeSerializer.INSTANCE)
          addSerializer(java.time.ZonedDateTime::class.javaObjectType, CustomZonedDateTimeSerializer.INSTANCE)
          addDeserializer(java.time.ZonedDateTime::class.java, CustomZonedDateTimeDeserializer.INSTANCE)
          addDeserializer(java.time.ZonedDateTime::class.javaObjectType, CustomZonedDateTimeDeserializer.INSTANCE)
        }.let { module ->
          mapper.registerModule(module)
            .configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .setSerializationInclusion(JsonInclude.Include.NON_NULL)
        }
      }
}
