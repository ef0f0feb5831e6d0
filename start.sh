#!/usr/bin/env bash
# Start the app under Robolectric (its host here): build.sh starts the local server stand-in, then
# AppStart launches the manifest's Application and launcher activity; prints the screen's texts,
# writes target/start-screen.png.
set -euo pipefail
cd "$(dirname "$0")"
bash build.sh test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
