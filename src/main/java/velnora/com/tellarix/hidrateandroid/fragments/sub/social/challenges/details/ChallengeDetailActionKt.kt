package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details
