package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.messages
