package com.google.firebase.icing;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int allowShortcuts = 2130968625;
        public static final int contentProviderUri = 2130968927;
        public static final int corpusId = 2130968944;
        public static final int corpusVersion = 2130968945;
        public static final int defaultIntentAction = 2130968970;
        public static final int defaultIntentActivity = 2130968971;
        public static final int defaultIntentData = 2130968972;
        public static final int documentMaxAgeSecs = 2130968995;
        public static final int featureType = 2130969081;
        public static final int indexPrefixes = 2130969188;
        public static final int inputEnabled = 2130969197;
        public static final int noIndex = 2130969492;
        public static final int paramName = 2130969516;
        public static final int paramValue = 2130969517;
        public static final int perAccountTemplate = 2130969525;
        public static final int schemaOrgProperty = 2130969605;
        public static final int schemaOrgType = 2130969606;
        public static final int searchEnabled = 2130969611;
        public static final int searchLabel = 2130969614;
        public static final int sectionContent = 2130969617;
        public static final int sectionFormat = 2130969618;
        public static final int sectionId = 2130969619;
        public static final int sectionType = 2130969620;
        public static final int sectionWeight = 2130969621;
        public static final int semanticallySearchable = 2130969628;
        public static final int settingsDescription = 2130969630;
        public static final int sourceClass = 2130969671;
        public static final int subsectionSeparator = 2130969715;
        public static final int toAddressesSection = 2130969872;
        public static final int trimmable = 2130969908;
        public static final int userInputSection = 2130969923;
        public static final int userInputTag = 2130969924;
        public static final int userInputValue = 2130969925;

        private attr() {
        }
    }

    public static final class id {
        public static final int contact = 2131296446;
        public static final int date = 2131296465;
        public static final int demote_common_words = 2131296472;
        public static final int demote_rfc822_hostnames = 2131296473;
        public static final int email = 2131296522;
        public static final int html = 2131296610;
        public static final int icon_uri = 2131296615;
        public static final int index_entity_types = 2131296662;
        public static final int instant_message = 2131296664;
        public static final int intent_action = 2131296665;
        public static final int intent_activity = 2131296666;
        public static final int intent_data = 2131296667;
        public static final int intent_data_id = 2131296668;
        public static final int intent_extra_data = 2131296669;
        public static final int large_icon_uri = 2131296691;
        public static final int match_global_nicknames = 2131296782;
        public static final int omnibox_title_section = 2131296876;
        public static final int omnibox_url_section = 2131296877;
        public static final int plain = 2131296906;
        public static final int rfc822 = 2131296966;
        public static final int text1 = 2131297111;
        public static final int text2 = 2131297112;
        public static final int thing_proto = 2131297187;
        public static final int url = 2131297213;

        private id() {
        }
    }

    public static final class styleable {
        public static final int[] AppDataSearch = new int[]{};
        public static final int Corpus_contentProviderUri = 0x00000000;
        public static final int Corpus_corpusId = 0x00000001;
        public static final int Corpus_corpusVersion = 0x00000002;
        public static final int Corpus_documentMaxAgeSecs = 0x00000003;
        public static final int Corpus_perAccountTemplate = 0x00000004;
        public static final int Corpus_schemaOrgType = 0x00000005;
        public static final int Corpus_semanticallySearchable = 0x00000006;
        public static final int Corpus_trimmable = 0x00000007;
        public static final int FeatureParam_paramName = 0x00000000;
        public static final int FeatureParam_paramValue = 0x00000001;
        public static final int GlobalSearchCorpus_allowShortcuts = 0x00000000;
        public static final int GlobalSearchSection_sectionContent = 0x00000000;
        public static final int GlobalSearchSection_sectionType = 0x00000001;
        public static final int GlobalSearch_defaultIntentAction = 0x00000000;
        public static final int GlobalSearch_defaultIntentActivity = 0x00000001;
        public static final int GlobalSearch_defaultIntentData = 0x00000002;
        public static final int GlobalSearch_searchEnabled = 0x00000003;
        public static final int GlobalSearch_searchLabel = 0x00000004;
        public static final int GlobalSearch_settingsDescription = 0x00000005;
        public static final int IMECorpus_inputEnabled = 0x00000000;
        public static final int IMECorpus_sourceClass = 0x00000001;
        public static final int IMECorpus_toAddressesSection = 0x00000002;
        public static final int IMECorpus_userInputSection = 0x00000003;
        public static final int IMECorpus_userInputTag = 0x00000004;
        public static final int IMECorpus_userInputValue = 0x00000005;
        public static final int SectionFeature_featureType = 0x00000000;
        public static final int Section_indexPrefixes = 0x00000000;
        public static final int Section_noIndex = 0x00000001;
        public static final int Section_schemaOrgProperty = 0x00000002;
        public static final int Section_sectionFormat = 0x00000003;
        public static final int Section_sectionId = 0x00000004;
        public static final int Section_sectionWeight = 0x00000005;
        public static final int Section_subsectionSeparator = 0x00000006;
        public static final int[] Corpus = new int[]{
                2130968927, 2130968944, 2130968945, 2130968995, 2130969525, 2130969606, 2130969628, 2130969908};
        public static final int[] FeatureParam = new int[]{
                2130969516, 2130969517};
        public static final int[] GlobalSearch = new int[]{
                2130968970, 2130968971, 2130968972, 2130969611, 2130969614, 2130969630};
        public static final int[] GlobalSearchCorpus = new int[]{
                2130968625};
        public static final int[] GlobalSearchSection = new int[]{
                2130969617, 2130969620};
        public static final int[] IMECorpus = new int[]{
                2130969197, 2130969671, 2130969872, 2130969923, 2130969924, 2130969925};
        public static final int[] Section = new int[]{
                2130969188, 2130969492, 2130969605, 2130969618, 2130969619, 2130969621, 2130969715};
        public static final int[] SectionFeature = new int[]{
                2130969081};

        private styleable() {
        }
    }
}
