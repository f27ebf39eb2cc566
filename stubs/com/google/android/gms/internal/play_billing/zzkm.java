// Stand-in for Play Billing's internal log record and its builder.
package com.google.android.gms.internal.play_billing;

public class zzkm {
    public zzkc clientInfo;
    public zzjh event;
    public zzjl details;
    public zzks record;

    public static Builder zzc() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "client=" + clientInfo + " event=" + event + " details=" + details + " record=" + record;
    }

    public static class Builder {
        private final zzkm built = new zzkm();

        public Builder zzo(zzkc clientInfo) { built.clientInfo = clientInfo; return this; }
        public Builder zza(zzjh event) { built.event = event; return this; }
        public Builder zzm(zzjl details) { built.details = details; return this; }
        public Builder zzp(zzks record) { built.record = record; return this; }
        public Object zzf() { return built; }
    }
}
