package com.lorvotix.ccs.client.proto.generated;

import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import java.nio.ByteBuffer;

public final class DistributionProto {
  private DistributionProto() {
  }

  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public static final class Distribution extends GeneratedMessageLite<Distribution, Distribution.Builder>
                                        implements DistributionOrBuilder {
    private Distribution() {
      this.zone_ = emptyProtobufList();
    }

    public static final class Zone extends GeneratedMessageLite<Zone, Zone.Builder>
                                           implements ZoneOrBuilder {
      private Zone() {
        this.number_ = "";
        this.callsign_ = emptyProtobufList();
      }

      public static final class Jobs extends GeneratedMessageLite<Jobs, Jobs.Builder>
                                             implements JobsOrBuilder {
        private Jobs() {
          this.assignationType_ = emptyProtobufList();
        }

        public static final class AssignationType extends GeneratedMessageLite<AssignationType, AssignationType.Builder>
                                                                  implements AssignationTypeOrBuilder {
          private AssignationType() {
            this.orderedZone_ = emptyProtobufList();
          }
          public static final int ORDEREDZONE_FIELD_NUMBER = 1;
          private Internal.ProtobufList<java.lang.String> orderedZone_;
          @java.lang.Override
          public java.util.List<java.lang.String>
              getOrderedZoneList() {
            return orderedZone_;
          }
          @java.lang.Override
          public int getOrderedZoneCount() {
            return orderedZone_.size();
          }
          @java.lang.Override
          public java.lang.String getOrderedZone(int index) {
            return orderedZone_.get(index);
          }
          @java.lang.Override
          public ByteString getOrderedZoneBytes(int index) {
            return ByteString.copyFromUtf8(orderedZone_.get(index));
          }
          private void ensureOrderedZoneIsMutable() {
            if (!orderedZone_.isModifiable()) {
              orderedZone_ = mutableCopy(orderedZone_);
            }
          }
          private void setOrderedZone(
              int index, java.lang.String value) {
            value.getClass();
          ensureOrderedZoneIsMutable();
            orderedZone_.set(index, value);
          }
          private void addOrderedZone(
              java.lang.String value) {
            value.getClass();
          ensureOrderedZoneIsMutable();
            orderedZone_.add(value);
          }
          private void addAllOrderedZone(
              java.lang.Iterable<java.lang.String> values) {
            ensureOrderedZoneIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                values, orderedZone_);
          }
          private void clearOrderedZone() {
            orderedZone_ = emptyProtobufList();
          }
          private void addOrderedZoneBytes(ByteString value) {
            value.getClass();
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            ensureOrderedZoneIsMutable();
            orderedZone_.add(value.toStringUtf8());
          }

          public static AssignationType parseFrom(
  ByteBuffer data)
  throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
          }
          public static AssignationType parseFrom(
  ByteBuffer data,
  ExtensionRegistryLite extensionRegistry)
  throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
          }
          public static AssignationType parseFrom(ByteString data)
  throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
          }
          public static AssignationType parseFrom(
  ByteString data,
  ExtensionRegistryLite extensionRegistry)
  throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
          }
          public static AssignationType parseFrom(byte[] data)
  throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
          }
          public static AssignationType parseFrom(
  byte[] data,
  ExtensionRegistryLite extensionRegistry)
  throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
          }
          public static AssignationType parseFrom(java.io.InputStream input)
  throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, input);
          }
          public static AssignationType parseFrom(
  java.io.InputStream input,
  ExtensionRegistryLite extensionRegistry)
  throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
          }
          public static AssignationType parseDelimitedFrom(java.io.InputStream input)
  throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
          }
          public static AssignationType parseDelimitedFrom(
  java.io.InputStream input,
  ExtensionRegistryLite extensionRegistry)
  throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
          }
          public static AssignationType parseFrom(CodedInputStream input)
  throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, input);
          }
          public static AssignationType parseFrom(
  CodedInputStream input,
  ExtensionRegistryLite extensionRegistry)
  throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
          }

          public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
          }
          public static Builder newBuilder(AssignationType prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
          }

          /**
           * Builder for {@link AssignationType}
           */
          public static final class Builder extends
              GeneratedMessageLite.Builder<
                  AssignationType, Builder>
              implements
              AssignationTypeOrBuilder {
            private Builder() {
              super(DEFAULT_INSTANCE);
            }


            @java.lang.Override
            public java.util.List<java.lang.String>
                getOrderedZoneList() {
              return java.util.Collections.unmodifiableList(
                  instance.getOrderedZoneList());
            }
            @java.lang.Override
            public int getOrderedZoneCount() {
              return instance.getOrderedZoneCount();
            }
            @java.lang.Override
            public java.lang.String getOrderedZone(int index) {
              return instance.getOrderedZone(index);
            }
            @java.lang.Override
            public ByteString getOrderedZoneBytes(int index) {
              return instance.getOrderedZoneBytes(index);
            }
            public Builder setOrderedZone(
                int index, java.lang.String value) {
              copyOnWrite();
              instance.setOrderedZone(index, value);
              return this;
            }
            public Builder addOrderedZone(
                java.lang.String value) {
              copyOnWrite();
              instance.addOrderedZone(value);
              return this;
            }
            public Builder addAllOrderedZone(
                java.lang.Iterable<java.lang.String> values) {
              copyOnWrite();
              instance.addAllOrderedZone(values);
              return this;
            }
            public Builder clearOrderedZone() {
              copyOnWrite();
              instance.clearOrderedZone();
              return this;
            }
            public Builder addOrderedZoneBytes(ByteString value) {
              copyOnWrite();
              instance.addOrderedZoneBytes(value);
              return this;
            }
          }

          // Dispatches on the ordinal of the library's method-to-invoke enum.
          @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
          public final java.lang.Object dynamicMethod(
              GeneratedMessageLite.MethodToInvoke method,
              java.lang.Object arg0, java.lang.Object arg1) {
            switch (method.ordinal()) {
              case 3: {
                return new AssignationType();
              }
              case 4: {
                return new Builder();
              }
              case 2: {
                Object[] objects = new java.lang.Object[] {
                  "orderedZone_",
                };
                java.lang.String info =
                    "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u021a";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
              }
              case 5: {
                return DEFAULT_INSTANCE;
              }
              case 6: {
                Parser<AssignationType> tmpParser = PARSER;
                if (tmpParser == null) {
                  synchronized (AssignationType.class) {
                    tmpParser = PARSER;
                    if (tmpParser == null) {
                      PARSER = tmpParser =
                          new GeneratedMessageLite.DefaultInstanceBasedParser<AssignationType>(DEFAULT_INSTANCE);
                    }
                  }
                }
                return tmpParser;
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


          private static final AssignationType DEFAULT_INSTANCE;
          static {
            AssignationType defaultInstance = new AssignationType();
            DEFAULT_INSTANCE = defaultInstance;
            registerDefaultInstance(
              AssignationType.class, defaultInstance);
          }

          /**
           * Returns the default instance of this message type
           *
           * @return the default instance of this message type
           */
          public static AssignationType getDefaultInstance() {
            return DEFAULT_INSTANCE;
          }

          private static volatile Parser<AssignationType> PARSER;

          /**
           * Return the parser for this message type
           *
           * @return the parser for this message type
           */
          public static Parser<AssignationType> parser() {
            return DEFAULT_INSTANCE.getParserForType();
          }
        }

        /**
         * Interface for the class {@link AssignationType}
         */
        public interface AssignationTypeOrBuilder
            extends MessageLiteOrBuilder {

          java.util.List<java.lang.String>
              getOrderedZoneList();
          int getOrderedZoneCount();
          java.lang.String getOrderedZone(int index);
          ByteString getOrderedZoneBytes(int index);
        }
        public static final int TOTAL_FIELD_NUMBER = 1;
        private int total_;
        @java.lang.Override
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
        @java.lang.Override
        public int getColorValue() {
          return color_;
        }
        @java.lang.Override
        public ColorType getColor() {
          ColorType result = ColorType.forNumber(color_);
          return result == null ? ColorType.UNRECOGNIZED : result;
        }
        private void setColorValue(int value) {
            color_ = value;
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
        @java.lang.Override
        public int getPrefColor() {
          return prefColor_;
        }
        private void setPrefColor(int value) {
          

          prefColor_ = value;
        }
        private void clearPrefColor() {
          

          prefColor_ = 0;
        }

        public static final int ASSIGNATIONTYPE_FIELD_NUMBER = 4;
        private Internal.ProtobufList<AssignationType> assignationType_;
        @java.lang.Override
        public java.util.List<AssignationType> getAssignationTypeList() {
          return assignationType_;
        }
        public java.util.List<? extends AssignationTypeOrBuilder>
            getAssignationTypeOrBuilderList() {
          return assignationType_;
        }
        @java.lang.Override
        public int getAssignationTypeCount() {
          return assignationType_.size();
        }
        @java.lang.Override
        public AssignationType getAssignationType(int index) {
          return assignationType_.get(index);
        }
        public AssignationTypeOrBuilder getAssignationTypeOrBuilder(
            int index) {
          return assignationType_.get(index);
        }
        private void ensureAssignationTypeIsMutable() {
          if (!assignationType_.isModifiable()) {
            assignationType_ = mutableCopy(assignationType_);
          }
        }
        private void setAssignationType(
            int index, AssignationType value) {
          value.getClass();
          ensureAssignationTypeIsMutable();
          assignationType_.set(index, value);
        }
        private void setAssignationType(
            int index, AssignationType.Builder builderForValue) {
          ensureAssignationTypeIsMutable();
          assignationType_.set(index, builderForValue.build());
        }
        private void addAssignationType(AssignationType value) {
          value.getClass();
          ensureAssignationTypeIsMutable();
          assignationType_.add(value);
        }
        private void addAssignationType(
            int index, AssignationType value) {
          value.getClass();
          ensureAssignationTypeIsMutable();
          assignationType_.add(index, value);
        }
        private void addAssignationType(
            AssignationType.Builder builderForValue) {
          ensureAssignationTypeIsMutable();
          assignationType_.add(builderForValue.build());
        }
        private void addAssignationType(
            int index, AssignationType.Builder builderForValue) {
          ensureAssignationTypeIsMutable();
          assignationType_.add(index, builderForValue.build());
        }
        private void addAllAssignationType(
            java.lang.Iterable<? extends AssignationType> values) {
          ensureAssignationTypeIsMutable();
          com.google.protobuf.AbstractMessageLite.addAll(
              values, assignationType_);
        }
        private void clearAssignationType() {
          assignationType_ = emptyProtobufList();
        }
        private void removeAssignationType(int index) {
          ensureAssignationTypeIsMutable();
          assignationType_.remove(index);
        }

        /**
         * Builder for {@link Jobs}
         */
        public static final class Builder extends
            GeneratedMessageLite.Builder<
                Jobs, Builder>
            implements
            JobsOrBuilder {
          private Builder() {
            super(DEFAULT_INSTANCE);
          }


          @java.lang.Override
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

          @java.lang.Override
          public int getColorValue() {
            return instance.getColorValue();
          }
          public Builder setColorValue(int value) {
            copyOnWrite();
            instance.setColorValue(value);
            return this;
          }
          @java.lang.Override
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

          @java.lang.Override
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

          @java.lang.Override
          public java.util.List<AssignationType> getAssignationTypeList() {
            return java.util.Collections.unmodifiableList(
                instance.getAssignationTypeList());
          }
          @java.lang.Override
          public int getAssignationTypeCount() {
            return instance.getAssignationTypeCount();
          }
          @java.lang.Override
          public AssignationType getAssignationType(int index) {
            return instance.getAssignationType(index);
          }
          public Builder setAssignationType(
              int index, AssignationType value) {
            copyOnWrite();
            instance.setAssignationType(index, value);
            return this;
          }
          public Builder setAssignationType(
              int index, AssignationType.Builder builderForValue) {
            copyOnWrite();
            instance.setAssignationType(index, builderForValue);
            return this;
          }
          public Builder addAssignationType(AssignationType value) {
            copyOnWrite();
            instance.addAssignationType(value);
            return this;
          }
          public Builder addAssignationType(
              int index, AssignationType value) {
            copyOnWrite();
            instance.addAssignationType(index, value);
            return this;
          }
          public Builder addAssignationType(
              AssignationType.Builder builderForValue) {
            copyOnWrite();
            instance.addAssignationType(builderForValue);
            return this;
          }
          public Builder addAssignationType(
              int index, AssignationType.Builder builderForValue) {
            copyOnWrite();
            instance.addAssignationType(index, builderForValue);
            return this;
          }
          public Builder addAllAssignationType(
              java.lang.Iterable<? extends AssignationType> values) {
            copyOnWrite();
            instance.addAllAssignationType(values);
            return this;
          }
          public Builder clearAssignationType() {
            copyOnWrite();
            instance.clearAssignationType();
            return this;
          }
          public Builder removeAssignationType(int index) {
            copyOnWrite();
            instance.removeAssignationType(index);
            return this;
          }
        }

        // Dispatches on the ordinal of the library's method-to-invoke enum.
        @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
        public final java.lang.Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
          switch (method.ordinal()) {
            case 3: {
              return new Jobs();
            }
            case 4: {
              return new Builder();
            }
            case 2: {
              Object[] objects = new java.lang.Object[] {
                "total_",
                "color_",
                "prefColor_",
                "assignationType_",
                AssignationType.class,
              };
              java.lang.String info =
                  "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0001\u0000\u0001\u0004\u0002" +
                  "\f\u0003\u0004\u0004\u001b";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 5: {
              return DEFAULT_INSTANCE;
            }
            case 6: {
              Parser<Jobs> tmpParser = PARSER;
              if (tmpParser == null) {
                synchronized (Jobs.class) {
                  tmpParser = PARSER;
                  if (tmpParser == null) {
                    PARSER = tmpParser =
                        new GeneratedMessageLite.DefaultInstanceBasedParser<Jobs>(DEFAULT_INSTANCE);
                  }
                }
              }
              return tmpParser;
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


        private static final Jobs DEFAULT_INSTANCE;
        static {
          Jobs defaultInstance = new Jobs();
          DEFAULT_INSTANCE = defaultInstance;
          registerDefaultInstance(
            Jobs.class, defaultInstance);
        }

        /**
         * Returns the default instance of this message type
         *
         * @return the default instance of this message type
         */
        public static Jobs getDefaultInstance() {
          return DEFAULT_INSTANCE;
        }

        public static Jobs parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
          return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static Jobs parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Jobs parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
          return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static Jobs parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Jobs parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
          return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static Jobs parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Jobs parseFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
          return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static Jobs parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Jobs parseDelimitedFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
          return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static Jobs parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Jobs parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
          return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static Jobs parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
          return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(Jobs prototype) {
          return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }
        private static volatile Parser<Jobs> PARSER;

        /**
         * Return the parser for this message type
         *
         * @return the parser for this message type
         */
        public static Parser<Jobs> parser() {
          return DEFAULT_INSTANCE.getParserForType();
        }

      }

      /**
       * Interface for the class {@link Jobs}
       */
      public interface JobsOrBuilder
          extends MessageLiteOrBuilder {

        int getTotal();

        int getColorValue();
        ColorType getColor();

        int getPrefColor();

        java.util.List<Jobs.AssignationType> getAssignationTypeList();
        Jobs.AssignationType getAssignationType(int index);
        int getAssignationTypeCount();
      }
      public static final int NUMBER_FIELD_NUMBER = 1;
      private java.lang.String number_;
      @java.lang.Override
      public java.lang.String getNumber() {
        return number_;
      }
      @java.lang.Override
      public ByteString
          getNumberBytes() {
        return ByteString.copyFromUtf8(number_);
      }
      private void setNumber(
          java.lang.String value) {
        value.getClass();
        
        number_ = value;
      }
      private void clearNumber() {
        

        number_ = getDefaultInstance().getNumber();
      }
      private void setNumberBytes(
          ByteString value) {
        value.getClass();
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        number_ = value.toStringUtf8();
        
      }

      public static final int TOTALCARS_FIELD_NUMBER = 2;
      private int totalCars_;
      @java.lang.Override
      public int getTotalCars() {
        return totalCars_;
      }
      private void setTotalCars(int value) {
        

        totalCars_ = value;
      }
      private void clearTotalCars() {
        

        totalCars_ = 0;
      }

      public static final int SINGLESUBZONE_FIELD_NUMBER = 3;
      private boolean singleSubzone_;
      @java.lang.Override
      public boolean getSingleSubzone() {
        return singleSubzone_;
      }
      private void setSingleSubzone(boolean value) {
        
        singleSubzone_ = value;
      }
      private void clearSingleSubzone() {
        
        singleSubzone_ = false;
      }

      public static final int FIRSTCARWAITINGMINUTES_FIELD_NUMBER = 4;
      private int firstCarWaitingMinutes_;
      @java.lang.Override
      public int getFirstCarWaitingMinutes() {
        return firstCarWaitingMinutes_;
      }
      private void setFirstCarWaitingMinutes(int value) {
        

        firstCarWaitingMinutes_ = value;
      }
      private void clearFirstCarWaitingMinutes() {
        

        firstCarWaitingMinutes_ = 0;
      }

      public static final int CURRENTJOBS_FIELD_NUMBER = 5;
      private Jobs currentJobs_;
      @java.lang.Override
      public boolean hasCurrentJobs() {
        return currentJobs_ != null;
      }
      @java.lang.Override
      public Jobs getCurrentJobs() {
        return currentJobs_ == null ? Jobs.getDefaultInstance() : currentJobs_;
      }
      private void setCurrentJobs(Jobs value) {
        value.getClass();
      currentJobs_ = value;
        
        }
      private void setCurrentJobs(Jobs.Builder builderForValue) {
        currentJobs_ = builderForValue.build();
      }
      @SuppressWarnings("ReferenceEquality")
      private void mergeCurrentJobs(Jobs value) {
        value.getClass();
        if (currentJobs_ != null &&
            currentJobs_ != Jobs.getDefaultInstance()) {
          currentJobs_ =
            Jobs.newBuilder(currentJobs_).mergeFrom(value).buildPartial();
        } else {
          currentJobs_ = value;
        }

      }
      private void clearCurrentJobs() {
         currentJobs_ = null;
      }

      public static final int FUTUREJOBS_FIELD_NUMBER = 6;
      private Jobs futureJobs_;
      @java.lang.Override
      public boolean hasFutureJobs() {
        return futureJobs_ != null;
      }
      @java.lang.Override
      public Jobs getFutureJobs() {
        return futureJobs_ == null ? Jobs.getDefaultInstance() : futureJobs_;
      }
      private void setFutureJobs(Jobs value) {
        value.getClass();
      futureJobs_ = value;
        
        }
      private void setFutureJobs(Jobs.Builder builderForValue) {
        futureJobs_ = builderForValue.build();
      }
      @SuppressWarnings("ReferenceEquality")
      private void mergeFutureJobs(Jobs value) {
        value.getClass();
        if (futureJobs_ != null &&
            futureJobs_ != Jobs.getDefaultInstance()) {
          futureJobs_ =
            Jobs.newBuilder(futureJobs_).mergeFrom(value).buildPartial();
        } else {
          futureJobs_ = value;
        }

      }
      private void clearFutureJobs() {
         futureJobs_ = null;
      }

      public static final int OTHERJOBS_FIELD_NUMBER = 7;
      private Jobs otherJobs_;
      @java.lang.Override
      public boolean hasOtherJobs() {
        return otherJobs_ != null;
      }
      @java.lang.Override
      public Jobs getOtherJobs() {
        return otherJobs_ == null ? Jobs.getDefaultInstance() : otherJobs_;
      }
      private void setOtherJobs(Jobs value) {
        value.getClass();
      otherJobs_ = value;
        
        }
      private void setOtherJobs(Jobs.Builder builderForValue) {
        otherJobs_ = builderForValue.build();
      }
      @SuppressWarnings("ReferenceEquality")
      private void mergeOtherJobs(Jobs value) {
        value.getClass();
        if (otherJobs_ != null &&
            otherJobs_ != Jobs.getDefaultInstance()) {
          otherJobs_ =
            Jobs.newBuilder(otherJobs_).mergeFrom(value).buildPartial();
        } else {
          otherJobs_ = value;
        }

      }
      private void clearOtherJobs() {
         otherJobs_ = null;
      }

      public static final int CALLSIGN_FIELD_NUMBER = 8;
      private Internal.ProtobufList<java.lang.String> callsign_;
      @java.lang.Override
      public java.util.List<java.lang.String>
          getCallsignList() {
        return callsign_;
      }
      @java.lang.Override
      public int getCallsignCount() {
        return callsign_.size();
      }
      @java.lang.Override
      public java.lang.String getCallsign(int index) {
        return callsign_.get(index);
      }
      @java.lang.Override
      public ByteString getCallsignBytes(int index) {
        return ByteString.copyFromUtf8(callsign_.get(index));
      }
      private void ensureCallsignIsMutable() {
        if (!callsign_.isModifiable()) {
          callsign_ = mutableCopy(callsign_);
        }
      }
      private void setCallsign(
          int index, java.lang.String value) {
        value.getClass();
      ensureCallsignIsMutable();
        callsign_.set(index, value);
      }
      private void addCallsign(
          java.lang.String value) {
        value.getClass();
      ensureCallsignIsMutable();
        callsign_.add(value);
      }
      private void addAllCallsign(
          java.lang.Iterable<java.lang.String> values) {
        ensureCallsignIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
            values, callsign_);
      }
      private void clearCallsign() {
        callsign_ = emptyProtobufList();
      }
      private void addCallsignBytes(ByteString value) {
        value.getClass();
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        ensureCallsignIsMutable();
        callsign_.add(value.toStringUtf8());
      }

      public static Zone parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
      }
      public static Zone parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Zone parseFrom(ByteString data)
          throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
      }
      public static Zone parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Zone parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
      }
      public static Zone parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Zone parseFrom(java.io.InputStream input)
          throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
      }
      public static Zone parseFrom(
          java.io.InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static Zone parseDelimitedFrom(java.io.InputStream input)
          throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static Zone parseDelimitedFrom(
          java.io.InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static Zone parseFrom(CodedInputStream input)
          throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
      }
      public static Zone parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(Zone prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
      }

      /**
       * Builder for {@link Zone}
       */
      public static final class Builder extends
          GeneratedMessageLite.Builder<
              Zone, Builder>
          implements
          ZoneOrBuilder {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }


        @java.lang.Override
        public java.lang.String getNumber() {
          return instance.getNumber();
        }
        @java.lang.Override
        public ByteString
            getNumberBytes() {
          return instance.getNumberBytes();
        }
        public Builder setNumber(
            java.lang.String value) {
          copyOnWrite();
          instance.setNumber(value);
          return this;
        }
        public Builder clearNumber() {
          copyOnWrite();
          instance.clearNumber();
          return this;
        }
        public Builder setNumberBytes(
            ByteString value) {
          copyOnWrite();
          instance.setNumberBytes(value);
          return this;
        }

        @java.lang.Override
        public int getTotalCars() {
          return instance.getTotalCars();
        }
        public Builder setTotalCars(int value) {
          copyOnWrite();
          instance.setTotalCars(value);
          return this;
        }
        public Builder clearTotalCars() {
          copyOnWrite();
          instance.clearTotalCars();
          return this;
        }

        @java.lang.Override
        public boolean getSingleSubzone() {
          return instance.getSingleSubzone();
        }
        public Builder setSingleSubzone(boolean value) {
          copyOnWrite();
          instance.setSingleSubzone(value);
          return this;
        }
        public Builder clearSingleSubzone() {
          copyOnWrite();
          instance.clearSingleSubzone();
          return this;
        }

        @java.lang.Override
        public int getFirstCarWaitingMinutes() {
          return instance.getFirstCarWaitingMinutes();
        }
        public Builder setFirstCarWaitingMinutes(int value) {
          copyOnWrite();
          instance.setFirstCarWaitingMinutes(value);
          return this;
        }
        public Builder clearFirstCarWaitingMinutes() {
          copyOnWrite();
          instance.clearFirstCarWaitingMinutes();
          return this;
        }

        @java.lang.Override
        public boolean hasCurrentJobs() {
          return instance.hasCurrentJobs();
        }
        @java.lang.Override
        public Jobs getCurrentJobs() {
          return instance.getCurrentJobs();
        }
        public Builder setCurrentJobs(Jobs value) {
          copyOnWrite();
          instance.setCurrentJobs(value);
          return this;
          }
        public Builder setCurrentJobs(
            Jobs.Builder builderForValue) {
          copyOnWrite();
          instance.setCurrentJobs(builderForValue);
          return this;
        }
        public Builder mergeCurrentJobs(Jobs value) {
          copyOnWrite();
          instance.mergeCurrentJobs(value);
          return this;
        }
        public Builder clearCurrentJobs() { copyOnWrite();
          instance.clearCurrentJobs();
          return this;
        }

        @java.lang.Override
        public boolean hasFutureJobs() {
          return instance.hasFutureJobs();
        }
        @java.lang.Override
        public Jobs getFutureJobs() {
          return instance.getFutureJobs();
        }
        public Builder setFutureJobs(Jobs value) {
          copyOnWrite();
          instance.setFutureJobs(value);
          return this;
          }
        public Builder setFutureJobs(
            Jobs.Builder builderForValue) {
          copyOnWrite();
          instance.setFutureJobs(builderForValue);
          return this;
        }
        public Builder mergeFutureJobs(Jobs value) {
          copyOnWrite();
          instance.mergeFutureJobs(value);
          return this;
        }
        public Builder clearFutureJobs() { copyOnWrite();
          instance.clearFutureJobs();
          return this;
        }

        @java.lang.Override
        public boolean hasOtherJobs() {
          return instance.hasOtherJobs();
        }
        @java.lang.Override
        public Jobs getOtherJobs() {
          return instance.getOtherJobs();
        }
        public Builder setOtherJobs(Jobs value) {
          copyOnWrite();
          instance.setOtherJobs(value);
          return this;
          }
        public Builder setOtherJobs(
            Jobs.Builder builderForValue) {
          copyOnWrite();
          instance.setOtherJobs(builderForValue);
          return this;
        }
        public Builder mergeOtherJobs(Jobs value) {
          copyOnWrite();
          instance.mergeOtherJobs(value);
          return this;
        }
        public Builder clearOtherJobs() { copyOnWrite();
          instance.clearOtherJobs();
          return this;
        }

        @java.lang.Override
        public java.util.List<java.lang.String>
            getCallsignList() {
          return java.util.Collections.unmodifiableList(
              instance.getCallsignList());
        }
        @java.lang.Override
        public int getCallsignCount() {
          return instance.getCallsignCount();
        }
        @java.lang.Override
        public java.lang.String getCallsign(int index) {
          return instance.getCallsign(index);
        }
        @java.lang.Override
        public ByteString getCallsignBytes(int index) {
          return instance.getCallsignBytes(index);
        }
        public Builder setCallsign(
            int index, java.lang.String value) {
          copyOnWrite();
          instance.setCallsign(index, value);
          return this;
        }
        public Builder addCallsign(
            java.lang.String value) {
          copyOnWrite();
          instance.addCallsign(value);
          return this;
        }
        public Builder addAllCallsign(
            java.lang.Iterable<java.lang.String> values) {
          copyOnWrite();
          instance.addAllCallsign(values);
          return this;
        }
        public Builder clearCallsign() {
          copyOnWrite();
          instance.clearCallsign();
          return this;
        }
        public Builder addCallsignBytes(ByteString value) {
          copyOnWrite();
          instance.addCallsignBytes(value);
          return this;
        }
      }

      // Dispatches on the ordinal of the library's method-to-invoke enum.
      @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
      public final java.lang.Object dynamicMethod(
          GeneratedMessageLite.MethodToInvoke method,
          java.lang.Object arg0, java.lang.Object arg1) {
        switch (method.ordinal()) {
          case 3: {
            return new Zone();
          }
          case 4: {
            return new Builder();
          }
          case 2: {
              Object[] objects = new java.lang.Object[] {
              "number_",
              "totalCars_",
              "singleSubzone_",
              "firstCarWaitingMinutes_",
              "currentJobs_",
              "futureJobs_",
              "otherJobs_",
              "callsign_",
            };
            java.lang.String info =
                "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0001\u0000\u0001\u0208\u0002\u0004\u0003" +
                "\u0007\u0004\u0004\u0005\t\u0006\t\u0007\t\b\u021a";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case 5: {
            return DEFAULT_INSTANCE;
          }
          case 6: {
            Parser<Zone> tmpParser = PARSER;
            if (tmpParser == null) {
              synchronized (Zone.class) {
                tmpParser = PARSER;
                if (tmpParser == null) {
                  PARSER = tmpParser =
                      new GeneratedMessageLite.DefaultInstanceBasedParser<Zone>(DEFAULT_INSTANCE);
                }
              }
            }
            return tmpParser;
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


      private static final Zone DEFAULT_INSTANCE;
      static {
        Zone defaultInstance = new Zone();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(
          Zone.class, defaultInstance);
      }

      /**
       * Returns the default instance of this message type
       *
       * @return the default instance of this message type
       */
      public static Zone getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile Parser<Zone> PARSER;

      /**
       * Return the parser for this message type
       *
       * @return the parser for this message type
       */
      public static Parser<Zone> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    /**
     * Interface for the class {@link Zone}
     */
    public interface ZoneOrBuilder
        extends MessageLiteOrBuilder {

      java.lang.String getNumber();
      ByteString
          getNumberBytes();

      int getTotalCars();

      boolean getSingleSubzone();

      int getFirstCarWaitingMinutes();

      boolean hasCurrentJobs();
      Zone.Jobs getCurrentJobs();

      boolean hasFutureJobs();
      Zone.Jobs getFutureJobs();

      boolean hasOtherJobs();
      Zone.Jobs getOtherJobs();

      java.util.List<java.lang.String>
          getCallsignList();
      int getCallsignCount();
      java.lang.String getCallsign(int index);
      ByteString getCallsignBytes(int index);
    }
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

      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static ColorType valueOf(int value) {
        return forNumber(value);
      }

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
          @java.lang.Override
          public ColorType findValueByNumber(int number) {
            return ColorType.forNumber(number);
          }
        };

      public static Internal.EnumVerifier
          internalGetVerifier() {
        return ColorTypeVerifier.INSTANCE;
      }

      public static final class ColorTypeVerifier implements
           Internal.EnumVerifier {
        static final Internal.EnumVerifier
            INSTANCE = new ColorTypeVerifier();

        private ColorTypeVerifier() {
        }

        @java.lang.Override
        public boolean isInRange(int number) {
          return ColorType.forNumber(number) != null;
        }
      }


      private final int value;

      private ColorType(int value) {
        this.value = value;
      }

      @java.lang.Override
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new java.lang.IllegalArgumentException(
              "Can't get the number of an unknown enum value.");
        }
        return value;
      }
    }

    public static final int ZONE_FIELD_NUMBER = 1;
    private Internal.ProtobufList<Zone> zone_;
    @java.lang.Override
    public java.util.List<Zone> getZoneList() {
      return zone_;
    }
    public java.util.List<? extends ZoneOrBuilder> getZoneOrBuilderList(
        ) {
      return zone_;
    }
    @java.lang.Override
    public int getZoneCount() {
      return zone_.size();
    }
    @java.lang.Override
    public Zone getZone(int index) {
      return zone_.get(index);
    }
    public ZoneOrBuilder getZoneOrBuilder(
        int index) {
      return zone_.get(index);
    }
    private void ensureZoneIsMutable() {
      if (!zone_.isModifiable()) {
        zone_ = mutableCopy(zone_);
      }
    }
    private void setZone(
        int index, Zone value) {
      value.getClass();
    ensureZoneIsMutable();
      zone_.set(index, value);
    }
    private void setZone(
        int index, Zone.Builder builderForValue) {
      ensureZoneIsMutable();
      zone_.set(index, builderForValue.build());
    }
    private void addZone(Zone value) {
      value.getClass();
    ensureZoneIsMutable();
      zone_.add(value);
    }
    private void addZone(
        int index, Zone value) {
      value.getClass();
    ensureZoneIsMutable();
      zone_.add(index, value);
    }
    private void addZone(
        Zone.Builder builderForValue) {
      ensureZoneIsMutable();
      zone_.add(builderForValue.build());
    }
    private void addZone(
        int index, Zone.Builder builderForValue) {
      ensureZoneIsMutable();
      zone_.add(index, builderForValue.build());
    }
    private void addAllZone(
        java.lang.Iterable<? extends Zone> values) {
      ensureZoneIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, zone_);
    }
    private void clearZone() {
      zone_ = emptyProtobufList();
    }
    private void removeZone(int index) {
      ensureZoneIsMutable();
      zone_.remove(index);
    }

    public static Distribution parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Distribution parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Distribution parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Distribution parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Distribution parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Distribution parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Distribution parseFrom(java.io.InputStream input)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Distribution parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Distribution parseDelimitedFrom(java.io.InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Distribution parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Distribution parseFrom(CodedInputStream input)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Distribution parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Distribution prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Builder for {@link Distribution}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
            Distribution, Builder>
        implements
        DistributionOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @java.lang.Override
      public java.util.List<Zone> getZoneList() {
        return java.util.Collections.unmodifiableList(
            instance.getZoneList());
      }
      @java.lang.Override
      public int getZoneCount() {
        return instance.getZoneCount();
      }
      @java.lang.Override
      public Zone getZone(int index) {
        return instance.getZone(index);
      }
      public Builder setZone(
          int index, Zone value) {
        copyOnWrite();
        instance.setZone(index, value);
        return this;
      }
      public Builder setZone(
          int index, Zone.Builder builderForValue) {
        copyOnWrite();
        instance.setZone(index, builderForValue);
        return this;
      }
      public Builder addZone(Zone value) {
        copyOnWrite();
        instance.addZone(value);
        return this;
      }
      public Builder addZone(
          int index, Zone value) {
        copyOnWrite();
        instance.addZone(index, value);
        return this;
      }
      public Builder addZone(
          Zone.Builder builderForValue) {
        copyOnWrite();
        instance.addZone(builderForValue);
        return this;
      }
      public Builder addZone(
          int index, Zone.Builder builderForValue) {
        copyOnWrite();
        instance.addZone(index, builderForValue);
        return this;
      }
      public Builder addAllZone(
          java.lang.Iterable<? extends Zone> values) {
        copyOnWrite();
        instance.addAllZone(values);
        return this;
      }
      public Builder clearZone() {
        copyOnWrite();
        instance.clearZone();
        return this;
      }
      public Builder removeZone(int index) {
        copyOnWrite();
        instance.removeZone(index);
        return this;
      }
    }

    // Dispatches on the ordinal of the library's method-to-invoke enum.
    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method.ordinal()) {
        case 3: {
          return new Distribution();
        }
        case 4: {
          return new Builder();
        }
        case 2: {
            Object[] objects = new java.lang.Object[] {
            "zone_",
            Zone.class,
          };
          java.lang.String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case 5: {
          return DEFAULT_INSTANCE;
        }
        case 6: {
          Parser<Distribution> tmpParser = PARSER;
          if (tmpParser == null) {
            synchronized (Distribution.class) {
              tmpParser = PARSER;
              if (tmpParser == null) {
                PARSER = tmpParser =
                    new GeneratedMessageLite.DefaultInstanceBasedParser<Distribution>(DEFAULT_INSTANCE);
              }
            }
          }
          return tmpParser;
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


    private static final Distribution DEFAULT_INSTANCE;
    static {
      Distribution defaultInstance = new Distribution();
      DEFAULT_INSTANCE = defaultInstance;
      registerDefaultInstance(
        Distribution.class, defaultInstance);
    }

    /**
     * Returns the default instance of this message type
     *
     * @return the default instance of this message type
     */
    public static Distribution getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Distribution> PARSER;

    /**
     * Return the parser for this message type
     *
     * @return the parser for this message type
     */
    public static Parser<Distribution> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Interface for the class {@link Distribution}
   */
  public interface DistributionOrBuilder
      extends MessageLiteOrBuilder {

    java.util.List<Distribution.Zone> getZoneList();
    Distribution.Zone getZone(int index);
    int getZoneCount();
  }
}
