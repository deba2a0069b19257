#!/usr/bin/env bash
# Starts the app under Robolectric (src/test/.../AppRun.kt) with what it needs: mosquitto on
# 127.0.0.1:1883, the backend stand-in on 18080 and the board stand-in on /dev/ttyS1 (needs root).
# Runs APP_SECONDS (60) seconds; logs go to target/run/, screens to target/screens/.
set -u
cd "$(dirname "$0")/.."
R=target/run
mkdir -p $R && rm -rf target/screens
pids=()
trap 'kill "${pids[@]}" 2>/dev/null; wait 2>/dev/null' EXIT
mosquitto -p 1883 -v >$R/mosquitto.log 2>&1 & pids+=($!)
python3 stubs/backend/server.py 18080 >$R/backend.log 2>&1 & pids+=($!)
python3 stubs/board/board.py /dev/ttyS1 >$R/board.log 2>&1 & pids+=($!)
for i in $(seq 50); do
  grep -q running $R/mosquitto.log && grep -q "backend on" $R/backend.log && grep -q "board on" $R/board.log && break
  sleep 0.2
done
mvn -B test -Dtest=AppRun -Dsurefire.failIfNoSpecifiedTests=false -Dapp.seconds="${APP_SECONDS:-60}" \
  -Dsmartbox.server=http://127.0.0.1:18080/ "$@" 2>&1 | tee $R/mvn.log | grep -E '^(screen|toast|service|\(|\[ERROR\])|Tests run:|BUILD'
rc=${PIPESTATUS[0]}
echo "--- backend:"; grep -o '^[A-Z]* [^ ]*' $R/backend.log
echo "--- board:"; cat $R/board.log
echo "--- mosquitto:"; grep -E "New client|SUBSCRIBE|PUBLISH|smartbox/|closed" $R/mosquitto.log
exit $rc
