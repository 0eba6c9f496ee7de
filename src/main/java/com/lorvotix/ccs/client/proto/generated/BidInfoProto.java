package com.lorvotix.ccs.client.proto.generated;

import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class BidInfoProto {
  private BidInfoProto() {}

  public interface BidFleetOrBuilder extends
      MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    List<BidFleet.BidZone>
        getZoneInfoList();
    BidFleet.BidZone getZoneInfo(int index);
    int getZoneInfoCount();

    @Override
    boolean isInitialized();
  }
  public  static final class BidFleet extends
      GeneratedMessageLite<
          BidFleet, BidFleet.Builder> implements
      BidFleetOrBuilder {
    private BidFleet() {
      zoneInfo_ = emptyProtobufList();
    }
    public interface BidZoneOrBuilder extends
        MessageLiteOrBuilder {

      @Override
      MessageLite getDefaultInstanceForType();

      String getZoneNumber();
      ByteString
          getZoneNumberBytes();

      boolean hasBidInfo();
      BidZone.JobsInfo getBidInfo();

      @Override
      boolean isInitialized();
    }
    public  static final class BidZone extends
        GeneratedMessageLite<
            BidZone, BidZone.Builder> implements
        BidZoneOrBuilder {
      private BidZone() {
        zoneNumber_ = "";
      }
      public interface JobsInfoOrBuilder extends
          MessageLiteOrBuilder {

        @Override
        MessageLite getDefaultInstanceForType();

        int getTotal();

        int getColorValue();
        ColorType getColor();

        int getPrefColor();

        @Override
        boolean isInitialized();
      }
      public  static final class JobsInfo extends
          GeneratedMessageLite<
              JobsInfo, JobsInfo.Builder> implements
          JobsInfoOrBuilder {
        private JobsInfo() {
        }
        public static final class Builder extends
            GeneratedMessageLite.Builder<
                JobsInfo, Builder> implements
            JobsInfoOrBuilder {
          private Builder() {
            super(DEFAULT_INSTANCE);
          }


          @Override
          
          public int getTotal() {
            return instance.getTotal();
          }
          public Builder setTotal(int value) {
            copyOnWrite();
            instance.setTotal(value);
            return this;
          }
          public Builder clearTotal() {
            copyOnWrite();
            instance.clearTotal();
            return this;
          }

          @Override
          public int getColorValue() {
            return instance.getColorValue();
          }
          public Builder setColorValue(int value) {
            copyOnWrite();
            instance.setColorValue(value);
            return this;
          }
          @Override
          public ColorType getColor() {
            return instance.getColor();
          }
          public Builder setColor(ColorType value) {
            copyOnWrite();
            instance.setColor(value);
            return this;
          }
          public Builder clearColor() {
            copyOnWrite();
            instance.clearColor();
            return this;
          }

          @Override
          
          public int getPrefColor() {
            return instance.getPrefColor();
          }
          public Builder setPrefColor(int value) {
            copyOnWrite();
            instance.setPrefColor(value);
            return this;
          }
          public Builder clearPrefColor() {
            copyOnWrite();
            instance.clearPrefColor();
            return this;
          }

        }
        // Dispatches on the ordinal of the method-to-invoke constant.
        @Override
        @SuppressWarnings("unchecked")
        public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
          switch (method.ordinal()) {
            case 3: {
              return new JobsInfo();
            }
            case 4: {
              return new Builder();
            }
            case 2: {
                Object[] objects = new Object[] { 
                  "total_",
                  "color_",
                  "prefColor_",
                };
                String info =
                    "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u0004\u0002\f\u0003\u0004";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 5: {
              return DEFAULT_INSTANCE;
            }
            case 6: {
              Parser<JobsInfo> parser = PARSER;
              if (parser == null) {
                synchronized (JobsInfo.class) {
                  parser = PARSER;
                  if (parser == null) {
                    parser =
                        new GeneratedMessageLite.DefaultInstanceBasedParser<JobsInfo>(
                            DEFAULT_INSTANCE);
                    PARSER = parser;
                  }
                }
              }
              return parser;
            }
            case 0: {
              return (byte) 1;
            }
            case 1: {
              return null;
            }
          }
          throw new UnsupportedOperationException();
        }


        public static JobsInfo parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
          return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
        }
        public static JobsInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static JobsInfo parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
          return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
        }
        public static JobsInfo parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static JobsInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
          return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
        }
        public static JobsInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static JobsInfo parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
          return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
        }
        public static JobsInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static JobsInfo parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
          return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static JobsInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static JobsInfo parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
          return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
        }
        public static JobsInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
          return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(JobsInfo prototype) {
          return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }


        public static final int TOTAL_FIELD_NUMBER = 1;
        private int total_;
        @Override
        
        public int getTotal() {
          return total_;
        }
        private void setTotal(int value) {
          
          total_ = value;
        }
        private void clearTotal() {
          
          total_ = 0;
        }

        public static final int COLOR_FIELD_NUMBER = 2;
        private int color_;
        @Override
        public int getColorValue() {
          return color_;
        }
        private void setColorValue(int value) {
            color_ = value;
        }
        // Numbers without a known constant map to UNRECOGNIZED.
        @Override
        public ColorType getColor() {
          ColorType result = ColorType.forNumber(color_);
          return result == null ? ColorType.UNRECOGNIZED : result;
        }
        private void setColor(ColorType value) {
          value.getClass();
          color_ = value.getNumber();
          
        }
        private void clearColor() {
          
          color_ = 0;
        }

        public static final int PREFCOLOR_FIELD_NUMBER = 3;
        private int prefColor_;
        @Override
        
        public int getPrefColor() {
          return prefColor_;
        }
        private void setPrefColor(int value) {
          
          prefColor_ = value;
        }
        private void clearPrefColor() {
          
          prefColor_ = 0;
        }

        public static JobsInfo getDefaultInstance() {
          return DEFAULT_INSTANCE;
        }

        public static Parser<JobsInfo> parser() {
          return DEFAULT_INSTANCE.getParserForType();
        }

        private static final JobsInfo DEFAULT_INSTANCE;
        static {
          DEFAULT_INSTANCE = new JobsInfo();
          GeneratedMessageLite.registerDefaultInstance(
              JobsInfo.class, DEFAULT_INSTANCE);
        }

        private static volatile Parser<JobsInfo> PARSER;

      }

      public static final int ZONENUMBER_FIELD_NUMBER = 1;
      private String zoneNumber_;
      @Override
      
      public String getZoneNumber() {
        return zoneNumber_;
      }
      @Override
      public ByteString
          getZoneNumberBytes() {
        return ByteString.copyFromUtf8(zoneNumber_);
      }
      private void setZoneNumber(
          String value) {
        value.getClass();
  
        zoneNumber_ = value;
      }
      private void clearZoneNumber() {

        zoneNumber_ = getDefaultInstance().getZoneNumber();
      }
      // Rejects bytes that are not valid UTF-8.
      private void setZoneNumberBytes(
          ByteString value) {
        value.getClass();
        checkByteStringIsUtf8(value);
        zoneNumber_ = value.toStringUtf8();

      }

      public static final int BIDINFO_FIELD_NUMBER = 2;
      private BidZone.JobsInfo bidInfo_;
      @Override
      public boolean hasBidInfo() {
        return bidInfo_ != null;
      }
      @Override
      public BidZone.JobsInfo getBidInfo() {
        return bidInfo_ == null ? BidZone.JobsInfo.getDefaultInstance() : bidInfo_;
      }
      private void setBidInfo(BidZone.JobsInfo value) {
        value.getClass();
        bidInfo_ = value;
        
      }
      private void setBidInfo(BidZone.JobsInfo.Builder builderForValue) {
        bidInfo_ = builderForValue.build();
        
      }
      // Merges into an existing non-default value, otherwise replaces it.
      private void mergeBidInfo(BidZone.JobsInfo value) {
        value.getClass();
        if (bidInfo_ != null &&
            bidInfo_ != BidZone.JobsInfo.getDefaultInstance()) {
          bidInfo_ =
            BidZone.JobsInfo.newBuilder(bidInfo_).mergeFrom(value).buildPartial();
        } else {
          bidInfo_ = value;
        }
        
      }
      private void clearBidInfo() {  bidInfo_ = null;
        
      }

      public static BidZone parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static BidZone parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static BidZone parseFrom(ByteBuffer data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static BidZone parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static BidZone parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static BidZone parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static BidZone parseFrom(InputStream input)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static BidZone parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static BidZone parseDelimitedFrom(InputStream input)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static BidZone parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static BidZone parseFrom(
          CodedInputStream input)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static BidZone parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(BidZone prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
      }

      public static final class Builder extends
          GeneratedMessageLite.Builder<
              BidZone, Builder> implements
          BidZoneOrBuilder {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }


        @Override
        
        public String getZoneNumber() {
          return instance.getZoneNumber();
        }
        @Override
        public ByteString
            getZoneNumberBytes() {
          return instance.getZoneNumberBytes();
        }
        public Builder setZoneNumber(
            String value) {
          copyOnWrite();
          instance.setZoneNumber(value);
          return this;
        }
        public Builder clearZoneNumber() {
          copyOnWrite();
          instance.clearZoneNumber();
          return this;
        }
        public Builder setZoneNumberBytes(
            ByteString value) {
          copyOnWrite();
          instance.setZoneNumberBytes(value);
          return this;
        }

        @Override
        public boolean hasBidInfo() {
          return instance.hasBidInfo();
        }
        @Override
        public BidZone.JobsInfo getBidInfo() {
          return instance.getBidInfo();
        }
        public Builder setBidInfo(BidZone.JobsInfo value) {
          copyOnWrite();
          instance.setBidInfo(value);
          return this;
          }
        public Builder setBidInfo(
            BidZone.JobsInfo.Builder builderForValue) {
          copyOnWrite();
          instance.setBidInfo(builderForValue);
          return this;
        }
        public Builder mergeBidInfo(BidZone.JobsInfo value) {
          copyOnWrite();
          instance.mergeBidInfo(value);
          return this;
        }
        public Builder clearBidInfo() {  copyOnWrite();
          instance.clearBidInfo();
          return this;
        }

      }
      // Dispatches on the ordinal of the method-to-invoke constant.
      @Override
      @SuppressWarnings("unchecked")
      public final Object dynamicMethod(
          GeneratedMessageLite.MethodToInvoke method,
          Object arg0, Object arg1) {
        switch (method.ordinal()) {
          case 3: {
            return new BidZone();
          }
          case 4: {
            return new Builder();
          }
          case 2: {
              Object[] objects = new Object[] { 
                "zoneNumber_",
                "bidInfo_",
              };
              String info =
                  "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\t";
              return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case 5: {
            return DEFAULT_INSTANCE;
          }
          case 6: {
            Parser<BidZone> parser = PARSER;
            if (parser == null) {
              synchronized (BidZone.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new GeneratedMessageLite.DefaultInstanceBasedParser<BidZone>(
                          DEFAULT_INSTANCE);
                  PARSER = parser;
                }
              }
            }
            return parser;
          }
          case 0: {
            return (byte) 1;
          }
          case 1: {
            return null;
          }
        }
        throw new UnsupportedOperationException();
      }


      public static BidZone getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      public static Parser<BidZone> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }

      private static final BidZone DEFAULT_INSTANCE;
      static {
        DEFAULT_INSTANCE = new BidZone();
        GeneratedMessageLite.registerDefaultInstance(
            BidZone.class, DEFAULT_INSTANCE);
      }

      private static volatile Parser<BidZone> PARSER;

    }

    public static final int ZONEINFO_FIELD_NUMBER = 1;
    private Internal.ProtobufList<BidZone> zoneInfo_;
    @Override
    public List<BidZone> getZoneInfoList() {
      return zoneInfo_;
    }
    public List<? extends BidZoneOrBuilder>
        getZoneInfoOrBuilderList() {
      return zoneInfo_;
    }
    @Override
    public int getZoneInfoCount() {
      return zoneInfo_.size();
    }
    @Override
    public BidZone getZoneInfo(int index) {
      return zoneInfo_.get(index);
    }
    public BidZoneOrBuilder getZoneInfoOrBuilder(
        int index) {
      return zoneInfo_.get(index);
    }
    // Replaces an immutable list with a mutable copy before writing.
    private void ensureZoneInfoIsMutable() {
      Internal.ProtobufList<BidZone> tmp = zoneInfo_;
      if (!tmp.isModifiable()) {
        zoneInfo_ =
            GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    private void setZoneInfo(
        int index, BidZone value) {
      value.getClass();
  ensureZoneInfoIsMutable();
      zoneInfo_.set(index, value);
    }
    private void setZoneInfo(
        int index, BidZone.Builder builderForValue) {
      ensureZoneInfoIsMutable();
      zoneInfo_.set(index, builderForValue.build());
    }
    private void addZoneInfo(BidZone value) {
      value.getClass();
  ensureZoneInfoIsMutable();
      zoneInfo_.add(value);
    }
    private void addZoneInfo(
        int index, BidZone value) {
      value.getClass();
  ensureZoneInfoIsMutable();
      zoneInfo_.add(index, value);
    }
    private void addZoneInfo(
        BidZone.Builder builderForValue) {
      ensureZoneInfoIsMutable();
      zoneInfo_.add(builderForValue.build());
    }
    private void addZoneInfo(
        int index, BidZone.Builder builderForValue) {
      ensureZoneInfoIsMutable();
      zoneInfo_.add(index, builderForValue.build());
    }
    private void addAllZoneInfo(
        Iterable<? extends BidZone> values) {
      ensureZoneInfoIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, zoneInfo_);
    }
    private void clearZoneInfo() {
      zoneInfo_ = emptyProtobufList();
    }
    private void removeZoneInfo(int index) {
      ensureZoneInfoIsMutable();
      zoneInfo_.remove(index);
    }

    public static BidFleet parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static BidFleet parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BidFleet parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static BidFleet parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BidFleet parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static BidFleet parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BidFleet parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static BidFleet parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static BidFleet parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static BidFleet parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static BidFleet parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static BidFleet parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(BidFleet prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
            BidFleet, Builder> implements
        BidFleetOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public List<BidZone> getZoneInfoList() {
        return Collections.unmodifiableList(
            instance.getZoneInfoList());
      }
      @Override
      public int getZoneInfoCount() {
        return instance.getZoneInfoCount();
      }
      @Override
      public BidZone getZoneInfo(int index) {
        return instance.getZoneInfo(index);
      }
      public Builder setZoneInfo(
          int index, BidZone value) {
        copyOnWrite();
        instance.setZoneInfo(index, value);
        return this;
      }
      public Builder setZoneInfo(
          int index, BidZone.Builder builderForValue) {
        copyOnWrite();
        instance.setZoneInfo(index, builderForValue);
        return this;
      }
      public Builder addZoneInfo(BidZone value) {
        copyOnWrite();
        instance.addZoneInfo(value);
        return this;
      }
      public Builder addZoneInfo(
          int index, BidZone value) {
        copyOnWrite();
        instance.addZoneInfo(index, value);
        return this;
      }
      public Builder addZoneInfo(
          BidZone.Builder builderForValue) {
        copyOnWrite();
        instance.addZoneInfo(builderForValue);
        return this;
      }
      public Builder addZoneInfo(
          int index, BidZone.Builder builderForValue) {
        copyOnWrite();
        instance.addZoneInfo(index, builderForValue);
        return this;
      }
      public Builder addAllZoneInfo(
          Iterable<? extends BidZone> values) {
        copyOnWrite();
        instance.addAllZoneInfo(values);
        return this;
      }
      public Builder clearZoneInfo() {
        copyOnWrite();
        instance.clearZoneInfo();
        return this;
      }
      public Builder removeZoneInfo(int index) {
        copyOnWrite();
        instance.removeZoneInfo(index);
        return this;
      }

    }
    // Dispatches on the ordinal of the method-to-invoke constant.
    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method.ordinal()) {
        case 3: {
          return new BidFleet();
        }
        case 4: {
          return new Builder();
        }
        case 2: {
            Object[] objects = new Object[] { 
              "zoneInfo_",
              BidZone.class,
            };
            String info =
                "\0\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001\u001b";
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case 5: {
          return DEFAULT_INSTANCE;
        }
        case 6: {
          Parser<BidFleet> parser = PARSER;
          if (parser == null) {
            synchronized (BidFleet.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new GeneratedMessageLite.DefaultInstanceBasedParser<BidFleet>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case 0: {
          return (byte) 1;
        }
        case 1: {
          return null;
        }
      }
      throw new UnsupportedOperationException();
    }


    public static BidFleet getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<BidFleet> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    private static final BidFleet DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new BidFleet();
      GeneratedMessageLite.registerDefaultInstance(
          BidFleet.class, DEFAULT_INSTANCE);
    }

    private static volatile Parser<BidFleet> PARSER;

    public enum ColorType
        implements Internal.EnumLite {
      WHITE(0),
      GREEN(1),
      YELLOW(2),
      RED(3),
      UNRECOGNIZED(-1),
      ;

      public static final int WHITE_VALUE = 0;
      public static final int GREEN_VALUE = 1;
      public static final int YELLOW_VALUE = 2;
      public static final int RED_VALUE = 3;


      @Override
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new IllegalArgumentException(
              "Can't get the number of an unknown enum value.");
        }
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static ColorType valueOf(int value) {
        return forNumber(value);
      }

      // Returns null for numbers without a constant.
      public static ColorType forNumber(int value) {
        switch (value) {
          case 0: return WHITE;
          case 1: return GREEN;
          case 2: return YELLOW;
          case 3: return RED;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<ColorType>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final Internal.EnumLiteMap<
          ColorType> internalValueMap =
            new Internal.EnumLiteMap<ColorType>() {
              @Override
              public ColorType findValueByNumber(int number) {
                return ColorType.forNumber(number);
              }
            };

      public static Internal.EnumVerifier internalGetVerifier() {
        return ColorTypeVerifier.INSTANCE;
      }

      public static final class ColorTypeVerifier implements
           Internal.EnumVerifier {
        static final Internal.EnumVerifier INSTANCE = new ColorTypeVerifier();

        private ColorTypeVerifier() {}

        @Override
        public boolean isInRange(int number) {
          return ColorType.forNumber(number) != null;
        }
      }

      private final int value;

      private ColorType(int value) {
        this.value = value;
      }

    }

  }


  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
}
