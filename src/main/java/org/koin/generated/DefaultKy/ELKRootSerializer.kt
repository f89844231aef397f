/*
 * Turns an ELKRoot into a structured encoding and back through kotlinx.serialization, describing
 * it as 13 indexed elements under the serial name "sid.sdk.ui.models.root.ELKRoot". Decoding
 * either reads every element in declaration order or loops over whatever indexes the format
 * reports. In both cases it builds a bitmask of the elements it read and passes that mask to
 * ELKRoot's constructor as its first argument. Encoding writes each optional element only when its
 * value differs from its default or the format asks for defaults, and it always writes rootType.
 * The indexes 0–12 must agree across the descriptor, childSerializers, deserialize and serialize.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.koin.generated.DefaultKy

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Opt-in is required because GeneratedSerializer and PluginGeneratedSerialDescriptor belong to the
 * library's internal serialization API.
 */
@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object ELKRootSerializer : GeneratedSerializer<ELKRoot> {
  /**
   * The count 13 must equal the number of addElement calls below, and element indexes follow their
   * call order. The second argument marks an element optional, and only rootType is declared
   * required.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("sid.sdk.ui.models.root.ELKRoot", this, 13).apply {
    addElement("partnerProperty", true)
    addElement("versionPart", true)
    addElement("load", true)
    addElement("loadLite", true)
    addElement("widgetName", true)
    addElement("isLiteELK", true)
    addElement("widgets", true)
    // rootType is index 7. When decoding, its presence shows as bit 7 (value 128) in the mask
    // handed to ELKRoot.
    addElement("rootType", false)
    addElement("type", true)
    addElement("statusAnalytic", true)
    addElement("widgetTypeAnalytic", true)
    addElement("widgetNameAnalytic", true)
    addElement("avatarAnalytic", true)
  }

  /**
   * Entries follow element order, so entry i serves element i. Entries 5 and 8 are non-nullable,
   * which matches the primitive boolean and string calls used for those indexes. Entries 6 and 7
   * are taken from ELKRoot.childSerializers at the same positions.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
    PartnerPropertySerializer.nullable,
    StringSerializer.nullable,
    StringSerializer.nullable,
    StringSerializer.nullable,
    StringSerializer.nullable,
    BooleanSerializer,
    ELKRoot.childSerializers[6] as KSerializer<*>,
    ELKRoot.childSerializers[7] as KSerializer<*>,
    StringSerializer,
    StringSerializer.nullable,
    StringSerializer.nullable,
    StringSerializer.nullable,
    StringSerializer.nullable
  )

  /**
   * The structure is opened and closed around the reads in either branch, and both branches end in
   * the same constructor call.
   */
  override fun deserialize(decoder: Decoder): ELKRoot {
    val composite = decoder.beginStructure(descriptor)
    // Bit i records that element i was read, so the full mask is (1 shl 13) - 1 = 8191, with bits
    // 0 through 12 all set.
    var localBitMask: Int
    // Sequential decoding is chosen by the format itself. It skips the index loop and reads
    // elements 0 to 12 strictly in order.
    if (composite.decodeSequentially()) {
      // all 13 elements are present, in declaration order
      localBitMask = 8191
      // The last argument is the previous value. This branch reads each element exactly once, so
      // it passes null.
      val local0_partnerProperty = composite.decodeNullableSerializableElement(descriptor, 0,
          PartnerPropertySerializer, null)
      val local1_versionPart = composite.decodeNullableSerializableElement(descriptor, 1,
          StringSerializer, null)
      val local2_load = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer,
          null)
      val local3_loadLite = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer,
          null)
      val local4_widgetName = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer,
          null)
      // isLiteELK and type are read with primitive calls because their declared serializers are
      // non-nullable.
      val local5_isLiteELK = composite.decodeBooleanElement(descriptor, 5)
      val local6_widgets = composite.decodeSerializableElement(descriptor, 6,
          ELKRoot.childSerializers[6] as KSerializer<List<ELKWidget?>>, null)
      val local7_rootType = composite.decodeSerializableElement(descriptor, 7,
          ELKRoot.childSerializers[7] as KSerializer<ElkRootType>, null)
      val local8_type = composite.decodeStringElement(descriptor, 8)
      val local9_statusAnalytic = composite.decodeNullableSerializableElement(descriptor, 9, StringSerializer,
          null)
      val local10_widgetTypeAnalytic = composite.decodeNullableSerializableElement(descriptor, 10,
          StringSerializer, null)
      val local11_widgetNameAnalytic = composite.decodeNullableSerializableElement(descriptor, 11,
          StringSerializer, null)
      val local12_avatarAnalytic = composite.decodeNullableSerializableElement(descriptor, 12,
          StringSerializer, null)
      composite.endStructure(descriptor)
      // Arguments follow element order after the mask, so reordering elements would require
      // changing this call as well.
      return ELKRoot(localBitMask, local0_partnerProperty, local1_versionPart, local2_load, local3_loadLite,
          local4_widgetName, local5_isLiteELK, local6_widgets, local7_rootType, local8_type,
          local9_statusAnalytic, local10_widgetTypeAnalytic, local11_widgetNameAnalytic, local12_avatarAnalytic)
    } else {
      // These starting values only fill the slots for elements that never arrive. The mask, not
      // these values, shows which elements were actually read.
      var local0_partnerProperty: PartnerProperty? = null
      var local1_versionPart: String? = null
      var local2_load: String? = null
      var local3_loadLite: String? = null
      var local4_widgetName: String? = null
      var local5_isLiteELK: Boolean = false
      var local6_widgets: List<ELKWidget?>? = null
      var local7_rootType: ElkRootType? = null
      var local8_type: String? = null
      var local9_statusAnalytic: String? = null
      var local10_widgetTypeAnalytic: String? = null
      var local11_widgetNameAnalytic: String? = null
      var local12_avatarAnalytic: String? = null
      localBitMask = 0
      // The loop ends only when decodeElementIndex returns -1, which means the structure has no
      // more elements.
      loop@ while (true) {
        // Indexes may arrive in any order, and an index may repeat. A repeated index overwrites
        // the local and sets the same bit again.
        val index = composite.decodeElementIndex(descriptor)
        when (index) {
          -1 -> break@loop
          0 -> {
            // The current value is passed back in so a decoder can merge a repeated element with
            // what was already read.
            local0_partnerProperty = composite.decodeNullableSerializableElement(descriptor, 0,
                PartnerPropertySerializer, local0_partnerProperty)
            // For example, index 0 sets bit value 1 and index 12 sets 4096.
            localBitMask = localBitMask or (1 shl 0)
          }

          1 -> {
            local1_versionPart = composite.decodeNullableSerializableElement(descriptor, 1,
                StringSerializer, local1_versionPart)
            localBitMask = localBitMask or (1 shl 1)
          }

          2 -> {
            local2_load = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer,
                local2_load)
            localBitMask = localBitMask or (1 shl 2)
          }

          3 -> {
            local3_loadLite = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer,
                local3_loadLite)
            localBitMask = localBitMask or (1 shl 3)
          }

          4 -> {
            local4_widgetName = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer,
                local4_widgetName)
            localBitMask = localBitMask or (1 shl 4)
          }

          5 -> {
            local5_isLiteELK = composite.decodeBooleanElement(descriptor, 5)
            localBitMask = localBitMask or (1 shl 5)
          }

          6 -> {
            // The list serializer is cast from ELKRoot's shared array. The same cast appears in
            // the sequential branch and in serialize.
            local6_widgets = composite.decodeSerializableElement(descriptor, 6,
                ELKRoot.childSerializers[6] as KSerializer<List<ELKWidget?>>, local6_widgets)
            localBitMask = localBitMask or (1 shl 6)
          }

          7 -> {
            // If rootType never arrives, the local stays null and bit 128 stays clear in the mask.
            local7_rootType = composite.decodeSerializableElement(descriptor, 7,
                ELKRoot.childSerializers[7] as KSerializer<ElkRootType>, local7_rootType)
            localBitMask = localBitMask or (1 shl 7)
          }

          8 -> {
            // type is decoded as a non-null string, which matches entry 8 of childSerializers.
            local8_type = composite.decodeStringElement(descriptor, 8)
            localBitMask = localBitMask or (1 shl 8)
          }

          9 -> {
            local9_statusAnalytic = composite.decodeNullableSerializableElement(descriptor, 9,
                StringSerializer, local9_statusAnalytic)
            localBitMask = localBitMask or (1 shl 9)
          }

          10 -> {
            local10_widgetTypeAnalytic = composite.decodeNullableSerializableElement(descriptor, 10,
                StringSerializer, local10_widgetTypeAnalytic)
            localBitMask = localBitMask or (1 shl 10)
          }

          11 -> {
            local11_widgetNameAnalytic = composite.decodeNullableSerializableElement(descriptor, 11,
                StringSerializer, local11_widgetNameAnalytic)
            localBitMask = localBitMask or (1 shl 11)
          }

          12 -> {
            local12_avatarAnalytic = composite.decodeNullableSerializableElement(descriptor, 12,
                StringSerializer, local12_avatarAnalytic)
            localBitMask = localBitMask or (1 shl 12)
          }

          else -> throw UnknownFieldException(index)
        }
      }
      // endStructure runs only after the loop sees -1. An unknown index throws earlier, for
      // example index 13, and the structure is then left unclosed.
      composite.endStructure(descriptor)
      // For example, input holding only widgets and rootType yields mask 64 + 128 = 192.
      return ELKRoot(localBitMask, local0_partnerProperty, local1_versionPart, local2_load, local3_loadLite,
          local4_widgetName, local5_isLiteELK, local6_widgets, local7_rootType, local8_type,
          local9_statusAnalytic, local10_widgetTypeAnalytic, local11_widgetNameAnalytic, local12_avatarAnalytic)
    }
  }

  /**
   * Each element is skipped when it equals its default, unless shouldEncodeElementDefault tells
   * the format to write defaults anyway.
   */
  override fun serialize(encoder: Encoder, `value`: ELKRoot) {
    val composite = encoder.beginStructure(descriptor)
    val local0_partnerProperty = value.partnerProperty
    // For the nullable elements the default is null, so a null value is omitted unless defaults
    // are forced.
    if (composite.shouldEncodeElementDefault(descriptor, 0) || local0_partnerProperty
        != null) {
      composite.encodeNullableSerializableElement(descriptor, 0, PartnerPropertySerializer,
          local0_partnerProperty)
    }

    val local1_versionPart = value.versionPart
    if (composite.shouldEncodeElementDefault(descriptor, 1) || local1_versionPart != null) {
      composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer, local1_versionPart)
    }

    val local2_load = value.load
    if (composite.shouldEncodeElementDefault(descriptor, 2) || local2_load != null) {
      composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer, local2_load)
    }

    val local3_loadLite = value.loadLite
    if (composite.shouldEncodeElementDefault(descriptor, 3) || local3_loadLite != null) {
      composite.encodeNullableSerializableElement(descriptor, 3, StringSerializer, local3_loadLite)
    }

    val local4_widgetName = value.widgetName
    if (composite.shouldEncodeElementDefault(descriptor, 4) || local4_widgetName != null) {
      composite.encodeNullableSerializableElement(descriptor, 4, StringSerializer, local4_widgetName)
    }

    val local5_isLiteELK = value.isLiteELK
    // The boolean default is false, so true is always written and false only when defaults are
    // forced.
    if (composite.shouldEncodeElementDefault(descriptor, 5) || local5_isLiteELK) {
      composite.encodeBooleanElement(descriptor, 5, local5_isLiteELK)
    }

    val local6_widgets = value.widgets
    // The comparison is by list equality, so any empty list is treated as the default. For
    // example, an empty widgets list is omitted, while a list holding one null entry is written.
    if (composite.shouldEncodeElementDefault(descriptor, 6) || local6_widgets
        != emptyList<ELKWidget?>()) {
      composite.encodeSerializableElement(descriptor, 6,
          ELKRoot.childSerializers[6] as KSerializer<List<ELKWidget?>>, local6_widgets)
    }

    // rootType is required, so it is always written
    val local7_rootType = value.rootType
    // No condition guards this element, so every encoded ELKRoot carries index 7.
    composite.encodeSerializableElement(descriptor, 7, ELKRoot.childSerializers[7] as KSerializer<ElkRootType>,
        local7_rootType)
    val local8_type = value.type
    // The default for type is the string "Root". A value of "Root" is omitted unless defaults are
    // forced, and any other string, including an empty one, is written.
    if (composite.shouldEncodeElementDefault(descriptor, 8) || local8_type != "Root") {
      composite.encodeStringElement(descriptor, 8, local8_type)
    }

    val local9_statusAnalytic = value.statusAnalytic
    if (composite.shouldEncodeElementDefault(descriptor, 9) || local9_statusAnalytic != null) {
      composite.encodeNullableSerializableElement(descriptor, 9, StringSerializer,
          local9_statusAnalytic)
    }

    // The three analytic strings that follow use the same null-means-default rule as the earlier
    // nullable elements.
    val local10_widgetTypeAnalytic = value.widgetTypeAnalytic
    if (composite.shouldEncodeElementDefault(descriptor, 10) || local10_widgetTypeAnalytic
        != null) {
      composite.encodeNullableSerializableElement(descriptor, 10, StringSerializer,
          local10_widgetTypeAnalytic)
    }

    val local11_widgetNameAnalytic = value.widgetNameAnalytic
    if (composite.shouldEncodeElementDefault(descriptor, 11) || local11_widgetNameAnalytic
        != null) {
      composite.encodeNullableSerializableElement(descriptor, 11, StringSerializer,
          local11_widgetNameAnalytic)
    }

    val local12_avatarAnalytic = value.avatarAnalytic
    if (composite.shouldEncodeElementDefault(descriptor, 12) || local12_avatarAnalytic
        != null) {
      composite.encodeNullableSerializableElement(descriptor, 12, StringSerializer,
          local12_avatarAnalytic)
    }

    // Elements are written in index order, which lets a format that decodes sequentially read them
    // back in that same order.
    composite.endStructure(descriptor)
  }
}
